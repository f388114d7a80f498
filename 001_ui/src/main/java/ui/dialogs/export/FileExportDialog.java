package ui.dialogs.export;

import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.frmwork.resources.Resource;
import ui.project.Project2;

/**
 * A dialog that writes something of the open design to a file with one Tcl command: the file (in
 * the project directory by default), the options of the subclass, and whether an existing file is
 * overwritten (-force).
 */
abstract class FileExportDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    protected final Project2 project;
    private final String defaultFileName;
    private final String extension;
    protected FileChooserField fileField;
    protected JCheckBox overwriteBox;

    FileExportDialog(Component parent, String title, Project2 project, String defaultFileName, String extension) {
        super(parent, title);
        this.project = project;
        this.defaultFileName = defaultFileName;
        this.extension = extension;
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridLayout(0, 1, 0, 4));
        String dir = project != null ? project.getDirectoryName() : null;
        // Without a project directory only the bare default name is shown.
        String initial = dir != null ? dir + File.separator + defaultFileName : defaultFileName;
        fileField = new FileChooserField(this, getTitle(), initial, extension.toUpperCase() + " Files (*." + extension + ")",
                true, (Resource) null, new String[] {extension});
        panel.add(fileField);
        addOptions(panel);
        // Checked by default, so -force is passed unless unchecked.
        overwriteBox = new JCheckBox("Overwrite the file if it exists", true);
        panel.add(overwriteBox);
        return panel;
    }

    /** Adds the options of the export, one row each. */
    protected void addOptions(JPanel panel) {
    }

    /** The command that writes the file (a path with forward slashes). */
    protected abstract String buildCommand(String file);

    protected static String quote(String path) {
        // Where the separator is a backslash it becomes a forward slash, and braces keep spaces in
        // one word, e.g. C:\a b\x.xsa gives {C:/a b/x.xsa}.
        return "{" + path.replace(File.separatorChar, '/') + "}";
    }

    @Override
    protected void onOk() {
        String file = fileField.getPath();
        // An empty path keeps the dialog open.
        if (file.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please specify the file to export to.", getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The extension is appended when missing, compared case-insensitively, e.g. out gives
        // out.xsa and OUT.XSA is kept.
        if (!file.toLowerCase().endsWith("." + extension)) {
            file = file + "." + extension;
        }
        // Closes before the command runs. The project is made current first, so the command acts
        // on it.
        super.onOk();
        if (project != null) {
            ProjectActions.setCurrentProject(project);
        }
        TclConsole.getInstance().execute(buildCommand(file));
    }
}
