/*
 * Builds one write_xdc command from a file field and three check boxes, and on OK runs it in the
 * Tcl console with the view's project made current. createMainPanel makes the widgets, getCommand
 * reads them into a command line, and onOk turns down an empty path before running it. The
 * overwrite box only adds -force to the command.
 */
package ui.dialogs.properties;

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
import ui.views.FloorplanView;

/**
 * Writes the constraints of the open design to an XDC file (write_xdc), optionally without its
 * timing or its physical constraints.
 */
public class ExportConstraintsDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final FloorplanView view;
    private FileChooserField fileField;
    private JCheckBox excludeTimingBox;
    private JCheckBox excludePhysicalBox;
    private JCheckBox overwriteBox;

    /**
     * The parent becomes the owner when it is a Component; otherwise the owner is the view's main
     * frame, or null when there is no view. view is assigned before initDialog, since the panel
     * reads it for the default path.
     */
    public ExportConstraintsDialog(Object parent, FloorplanView view) {
        super(parent instanceof Component ? (Component) parent : view != null ? view.getMainFrame() : null,
                "Export Constraints");
        this.view = view;
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridLayout(0, 1, 0, 4));
        // The default file is constraints.xdc in the project directory, or the bare relative name
        // when there is no view or project.
        String dir = view != null && view.getProject() != null ? view.getProject().getDirectoryName() : null;
        String initial = dir != null ? dir + File.separator + "constraints.xdc" : "constraints.xdc";
        fileField = new FileChooserField(this, "Export Constraints File", initial, "Constraint Files (*.xdc)", true,
                (Resource) null, new String[] {"xdc"});
        panel.add(fileField);
        excludeTimingBox = new JCheckBox("Exclude timing constraints", false);
        excludePhysicalBox = new JCheckBox("Exclude physical constraints", false);
        overwriteBox = new JCheckBox("Overwrite the file if it exists", false);
        panel.add(excludeTimingBox);
        panel.add(excludePhysicalBox);
        panel.add(overwriteBox);
        return panel;
    }

    /** The write_xdc command the options make; null without a file. */
    public String getCommand() {
        String file = fileField.getPath();
        if (file.isEmpty()) {
            return null;
        }
        // Flags always come in the same order. For example, with timing excluded and overwrite
        // checked, the Windows path C:\p\c.xdc gives write_xdc -exclude_timing -force
        // {C:/p/c.xdc}. The braces keep a path with spaces as one Tcl word.
        StringBuilder command = new StringBuilder("write_xdc");
        if (excludeTimingBox.isSelected()) {
            command.append(" -exclude_timing");
        }
        if (excludePhysicalBox.isSelected()) {
            command.append(" -exclude_physical");
        }
        if (overwriteBox.isSelected()) {
            command.append(" -force");
        }
        command.append(" {").append(file.replace(File.separatorChar, '/')).append('}');
        return command.toString();
    }

    @Override
    protected void onOk() {
        String command = getCommand();
        // An empty path shows an error and returns before super.onOk, so write_xdc never runs
        // without a file.
        if (command == null) {
            JOptionPane.showMessageDialog(this, "Please specify the file to export to.", getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        super.onOk();
        if (view != null && view.getProject() != null) {
            ProjectActions.setCurrentProject(view.getProject());
        }
        TclConsole.getInstance().execute(command);
    }
}
