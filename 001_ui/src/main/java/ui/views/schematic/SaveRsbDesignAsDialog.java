/*
 * Collects a design name, a directory and a copy flag for the project's block design. onOk checks
 * the name, asks before replacing an existing design file and passes all of it to
 * BlockDesignCommands.saveDesignAs. Each failed check or refusal returns before super.onOk runs,
 * and nothing is saved.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.actions.BlockDesignCommands;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;

/**
 * Save Block Design As: a new name and directory for the block design; it is saved there (as a
 * copy, when asked, leaving the design under its old name open).
 */
public class SaveRsbDesignAsDialog extends BaseDialog {
    private static final long serialVersionUID = 1L;

    final DesignContext context;
    private ResourceTextField nameField;
    private ResourceTextField directoryField;
    private ResourceCheckBox copyBox;

    public SaveRsbDesignAsDialog(DesignContext context) {
        super(context.getDialogParent(), "Save Block Design As");
        this.context = context;
        buildDialog();
    }

    @Override
    protected Component createContent() {
        JPanel host = new JPanel(new BorderLayout());
        FormBuilder b = new FormBuilder();
        // Suggests "design_1" when the context has no block design, else the current name plus
        // "_copy", so "top" becomes "top_copy".
        String name = context.getBlockDesign() == null ? "design_1" : context.getBlockDesign().getName() + "_copy";
        File dir = context.getProject().getParentDirectory();
        nameField = b.addTextInput(0, 0, "Design name:", name, ResourceStrings.SystemBuilderMenu_SAVE_AS_PDF_FILE, true, true);
        // The field starts empty when the project has no parent directory.
        directoryField = b.addTextInput(0, 1, "Directory:", dir == null ? "" : dir.getPath(),
                ResourceStrings.SystemBuilderMenu_SAVE_AS_PDF_FILE, true, true);
        copyBox = b.addCheckBox(0, 2, "Save as a copy", false, ResourceStrings.SystemBuilderMenu_SAVE_AS_PDF_FILE, true, true);
        host.add(b, BorderLayout.CENTER);
        return host;
    }

    @Override
    protected void onOk() {
        // The name is trimmed before both checks, so blanks around it neither fail the checks nor
        // reach the saved name.
        String name = nameField.getText().trim();
        if (!StringUtils2.isValid(name) || !StringUtils2.hasOnlyAllowedChars(name)) {
            CustomOptionPane.showTextDialog(this, "Please enter a valid design name.", "Save Block Design As", JOptionPane.WARNING_MESSAGE);
            return;
        }
        String directory = directoryField.getText().trim();
        // The design file sits in a folder of its own name: name "sys" in directory "work" gives
        // work/sys/sys.bd.
        File target = new File(new File(directory, name), name + ".bd");
        boolean overwrite = false;
        if (target.exists()) {
            int answer = CustomOptionPane.showTypedDialog(this, "The design " + target + " exists. Overwrite it?",
                    "Save Block Design As", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            // Only Yes goes on; No, or closing the question, returns without saving.
            if (answer != JOptionPane.YES_OPTION) {
                return;
            }
            overwrite = true;
        }
        BlockDesignCommands.saveDesignAs(context.getProject(), name, directory, copyBox.isSelected(), overwrite);
        super.onOk();
    }
}
