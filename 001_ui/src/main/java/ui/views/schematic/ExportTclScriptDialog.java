/*
 * A dialog whose form holds a file path and a block-design-only flag, with a browse button that
 * opens a save chooser and copies the chosen path into the field. onOk checks the path and adds a
 * .tcl suffix if it is missing. It then passes the project, design, flag and path to
 * BlockDesignCommands.writeTcl.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.actions.BlockDesignCommands;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.strings.ResourceStrings;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;

/**
 * Export Tcl: writes the Tcl script that rebuilds the block design into a file (the block design
 * only, or with the commands that create its project).
 */
public class ExportTclScriptDialog extends BaseDialog {
    private static final long serialVersionUID = 1L;

    final DesignContext view;
    private ResourceTextField fileField;
    private ResourceCheckBox bdOnlyBox;

    public ExportTclScriptDialog(Component parent, DesignContext view) {
        super(parent, "Export Block Design");
        this.view = view;
        buildDialog();
    }

    @Override
    protected String getPromptText() {
        return "Write a Tcl script that recreates the block design.";
    }

    @Override
    protected Component createContent() {
        JPanel host = new JPanel(new BorderLayout(5, 5));
        FormBuilder b = new FormBuilder();
        // Falls back to "design" when no block design is open, so the default file is design.tcl
        // in the project's parent directory.
        String name = view.getBlockDesign() == null ? "design" : view.getBlockDesign().getName();
        File dir = view.getProject().getParentDirectory();
        fileField = b.addTextInput(0, 0, "Tcl file:", new File(dir, name + ".tcl").getPath(),
                ResourceStrings.SystemBuilderMenu_SAVE_AS_PDF_FILE, true, true);
        // The flag starts ticked, so by default only the block design is exported.
        bdOnlyBox = b.addCheckBox(0, 1, "Export the block design only", true, ResourceStrings.SystemBuilderMenu_SAVE_AS_PDF_FILE, true, true);
        host.add(b, BorderLayout.CENTER);
        JButton browse = new JButton("...");
        browse.addActionListener(e -> {
            // The chooser opens in the folder of the path currently typed, with that file
            // preselected.
            JFileChooser chooser = new JFileChooser(new File(fileField.getText()).getParentFile());
            chooser.setSelectedFile(new File(fileField.getText()));
            if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                fileField.setText(chooser.getSelectedFile().getPath());
            }
        });
        host.add(browse, BorderLayout.EAST);
        return host;
    }

    @Override
    protected void onOk() {
        String path = fileField.getText().trim();
        // Only an empty or all-blank path is rejected here; any other path goes on to writeTcl.
        if (path.isEmpty()) {
            CustomOptionPane.showTextDialog(this, "Please enter a file name.", "Export Block Design", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Lower-cased with Locale.ROOT, so "out.TCL" already counts as ending in .tcl and is kept
        // as typed, while "out" becomes "out.tcl".
        if (!path.toLowerCase(java.util.Locale.ROOT).endsWith(".tcl")) {
            path = path + ".tcl";
        }
        BlockDesignCommands.writeTcl(view.getProject(), view.getRsbDesign(), bdOnlyBox.isSelected(), path);
        super.onOk();
    }
}
