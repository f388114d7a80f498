/*
 * A dialog that reads one cell name from its form, checks it in onOk and, when it passes, asks
 * BlockDesignCommands to add a hierarchical cell under the cell of parentBlock, using the project
 * and design of the owner's design context. The name field is created in createContent and read in
 * onOk. An invalid name shows a warning and returns before super.onOk.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.actions.BlockDesignCommands;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.data.Design;
import ui.data.addr.BlockContainer2;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.fields.ResourceTextField;

/**
 * Create Hierarchy: asks for the name of a new, empty hierarchy cell in the block, and creates it.
 */
class DesignCreateHierarchy extends BaseDialog {
    private static final long serialVersionUID = 1L;

    final BlockEditor owner;
    final Design design;
    final BlockContainer2 parentBlock;
    private ResourceTextField nameField;

    DesignCreateHierarchy(BlockEditor owner, Component parent, Design design, BlockContainer2 parentBlock) {
        super(parent, "Create Hierarchy");
        this.owner = owner;
        this.design = design;
        this.parentBlock = parentBlock;
        // Runs last, so owner, design and parentBlock are already set when the dialog content is
        // built.
        buildDialog();
    }

    @Override
    protected String getPromptText() {
        return "Create an empty hierarchical cell.";
    }

    @Override
    protected Component createContent() {
        JPanel host = new JPanel(new BorderLayout());
        FormBuilder b = new FormBuilder();
        // The field starts with hier_0 as a suggested name, which the user may edit.
        nameField = b.addTextInput(0, 0, "Cell name:", "hier_0", ResourceStrings.SystemBuilderMenu_CREATE_HIERARCHY, true, true);
        host.add(b, BorderLayout.CENTER);
        return host;
    }

    @Override
    protected void onOk() {
        // Leading and trailing blanks are trimmed, so " hier_1 " is both checked and created as
        // "hier_1".
        String name = nameField.getText().trim();
        if (!StringUtils2.isValid(name) || !StringUtils2.hasOnlyAllowedChars(name)) {
            CustomOptionPane.showTextDialog(this, "Please enter a valid cell name.", "Create Hierarchy", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The new cell goes in the cell that holds the block (the root cell for the top block).
        BlockDesignCommands.createHierCell(owner.designContext.getProject(), owner.designContext.getRsbDesign(), parentBlock.getCell(), name);
        // Reached only after the cell has been created; the early return on a bad name skips both
        // steps.
        super.onOk();
    }
}
