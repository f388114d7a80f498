/*
 * Builds a form with a format choice, a target file and an overwrite option. On OK it turns these
 * into a single Tcl write command and runs it on the TclConsole. FORMATS and COMMANDS are parallel
 * arrays indexed by the combo's selection, so they must keep the same order and length. The dialog
 * is non-modal, and the view's project is made current before the command runs.
 */
package ui.dialogs.netlist;

import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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
 * Writes the netlist of the open design to a file: Verilog (write_verilog), VHDL (write_vhdl) or
 * EDIF (write_edif).
 */
public class ExportNetlistDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private static final String[] FORMATS = {"Verilog", "VHDL", "EDIF"};
    private static final String[] COMMANDS = {"write_verilog", "write_vhdl", "write_edif"};

    private final ProjectView view;
    private JComboBox<String> formatCombo;
    private FileChooserField fileField;
    private JCheckBox overwriteBox;

    public ExportNetlistDialog(ProjectView view) {
        super(view != null ? view.getMainFrame() : null, "Export Netlist");
        this.view = view;
        setModal(false);
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridLayout(0, 1, 0, 4));
        formatCombo = new JComboBox<String>(FORMATS);
        panel.add(new JLabel("Netlist format:"));
        panel.add(formatCombo);
        String dir = view != null && view.getProject() != null ? view.getProject().getDirectoryName() : null;
        // The default file sits in the project directory, for example /work/proj/netlist.v.
        // Without a view or project it is the bare name netlist.v.
        String initial = dir != null ? dir + File.separator + "netlist.v" : "netlist.v";
        fileField = new FileChooserField(this, "Export Netlist File", initial, true, (Resource) null, false);
        panel.add(new JLabel("Export to file:"));
        panel.add(fileField);
        overwriteBox = new JCheckBox("Overwrite the file if it exists", false);
        panel.add(overwriteBox);
        return panel;
    }

    /** The write command the options make; null without a file. */
    public String getCommand() {
        String file = fileField.getPath();
        // An empty path gives null, which onOk turns into an error message while keeping the
        // dialog open.
        if (file.isEmpty()) {
            return null;
        }
        // Math.max turns -1, meaning no selection, into index 0, so the command falls back to
        // write_verilog.
        int format = Math.max(0, formatCombo.getSelectedIndex());
        // The platform separator becomes '/' and the path is wrapped in braces for Tcl. For
        // example, VHDL with overwrite and the file out/n.v gives write_vhdl -force {out/n.v}.
        return COMMANDS[format] + (overwriteBox.isSelected() ? " -force" : "") + " {"
                + file.replace(File.separatorChar, '/') + "}";
    }

    @Override
    protected void onOk() {
        String command = getCommand();
        if (command == null) {
            JOptionPane.showMessageDialog(this, "Please specify the file to export to.", getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The dialog closes first; then the project is made current and the command runs.
        super.onOk();
        if (view != null && view.getProject() != null) {
            ProjectActions.setCurrentProject(view.getProject());
        }
        TclConsole.getInstance().execute(command);
    }
}
