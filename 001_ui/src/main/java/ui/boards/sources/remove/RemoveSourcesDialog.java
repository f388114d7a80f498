/*
 * Collects a path for each given source: the file path of a block design that has a file, or the
 * name of any other data object. On OK, it removes all of them from the project with one
 * remove_files command sent through the Tcl console. If the check box is ticked, it then deletes
 * from disk those paths that lie under the project directory.
 */
package ui.boards.sources.remove;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.boards.widgets.BaseDialog;
import ui.data.design.BlockDesign;
import ui.data.prefs.DataObject;
import ui.utils.files.FileUtils2;
import ui.views.ProjectView;

/**
 * Asks before the selected source files are removed from the project (remove_files), and offers
 * to delete those in the project's directory from disk as well.
 */
public class RemoveSourcesDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final ProjectView view;
    private final List<String> paths = new ArrayList<>();
    private JCheckBox deleteFromDiskBox;

    public RemoveSourcesDialog(ProjectView view, Collection<?> sources) {
        super(view.getOwnerWindow(), "Remove Sources");
        this.view = view;
        for (Object source : sources) {
            if (source instanceof BlockDesign && ((BlockDesign) source).getFile() != null) {
                paths.add(((BlockDesign) source).getFile().getPath());
            }
            else if (source instanceof DataObject) {
                paths.add(((DataObject) source).getName());
            }
        }
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        panel.add(new JLabel("Are you sure you want to remove the following files from the project?"), BorderLayout.NORTH);
        JList<String> list = new JList<>(paths.toArray(new String[0]));
        // The list shows between three and eight rows: one path gets three rows, and twenty paths
        // get eight rows with a scroll bar.
        list.setVisibleRowCount(Math.min(8, Math.max(3, paths.size())));
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        deleteFromDiskBox = new JCheckBox("Also delete the project local file/directory from disk", false);
        panel.add(deleteFromDiskBox, BorderLayout.SOUTH);
        return panel;
    }

    @Override
    protected void onOk() {
        super.onOk();
        // With no paths collected, super.onOk still runs, but no command is sent and nothing is
        // deleted.
        if (paths.isEmpty()) {
            return;
        }
        ProjectActions.setCurrentProject(view.getProject());
        StringBuilder files = new StringBuilder();
        for (String path : paths) {
            // Each path becomes one braced Tcl word with forward slashes, so spaces stay inside
            // the word; for example, C:\a b\x.v is sent as {C:/a b/x.v}.
            files.append(" {").append(path.replace(File.separatorChar, '/')).append('}');
        }
        TclConsole.getInstance().execute("remove_files [get_files -quiet" + files + "]");
        if (deleteFromDiskBox.isSelected()) {
            String projectDir = view.getProject().getProjectDirectory().getPath();
            for (String path : paths) {
                // Paths outside the project directory are only removed from the project;
                // File.delete removes a file or an empty directory.
                if (FileUtils2.isChildPath(projectDir, path)) {
                    new File(path).delete();
                }
            }
        }
    }
}
