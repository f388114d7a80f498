/*
 * Takes the path of one .xdc file from a file field. On OK the path must name an existing file.
 * The dialog is then confirmed, the view's project is made current, and the console reads the file
 * with read_xdc.
 */
package ui.boards.placement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.frmwork.resources.Resource;
import ui.views.ProjectView;

/**
 * Imports placement into the open design: reads a constraints file that places cells and ports
 * (read_xdc).
 */
public class ImportPlacementDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final ProjectView view;
    private FileChooserField fileField;

    public ImportPlacementDialog(ProjectView view) {
        super(view != null ? view.getMainFrame() : null, "Import Placement");
        this.view = view;
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(6, 0));
        panel.add(new JLabel("Placement file:"), BorderLayout.WEST);
        // The field starts with an empty path, and its chooser is filtered to the xdc extension.
        fileField = new FileChooserField(this, "Import Placement", "", "Constraint Files (*.xdc)", false,
                (Resource) null, new String[] {"xdc"});
        panel.add(fileField, BorderLayout.CENTER);
        return panel;
    }

    @Override
    protected void onOk() {
        String file = fileField.getPath();
        // An empty path, or one that does not name an existing file, shows an error and returns
        // before super.onOk, so the dialog stays open for another choice.
        if (file.isEmpty() || !new File(file).isFile()) {
            JOptionPane.showMessageDialog(this, "Please choose an existing placement file.", getTitle(),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        super.onOk();
        if (view != null && view.getProject() != null) {
            ProjectActions.setCurrentProject(view.getProject());
        }
        // On Windows, backslashes become forward slashes, and the braces keep spaces inside one
        // Tcl word; C:\work\a b.xdc becomes read_xdc {C:/work/a b.xdc}.
        TclConsole.getInstance().execute("read_xdc {" + file.replace(File.separatorChar, '/') + "}");
    }
}
