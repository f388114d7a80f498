/*
 * Asks for a hierarchy name and, on OK, checks it and groups the given blocks under it through the
 * block design commands of the editor's project and design. The owner and the blocks are stored
 * before buildDialog runs, since getPromptText reads the block count. onOk reaches super.onOk only
 * after the name passes both checks and the grouping command has been issued.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.actions.BlockDesignCommands;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.data.addr.BlockObject;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.fields.ResourceTextField;

/**
 * Group Cells: asks for the name of the hierarchy that the selected cells go into, and groups them
 * into it.
 */
class GroupCellsDialog extends BaseDialog {
    private static final long serialVersionUID = 1L;

    final BlockEditor owner;
    final ArrayList<BlockObject> blocks;
    private ResourceTextField nameField;

    GroupCellsDialog(BlockEditor owner, Component parent, ArrayList<BlockObject> blocks) {
        super(parent, "Group Cells");
        this.owner = owner;
        this.blocks = blocks;
        buildDialog();
    }

    @Override
    protected String getPromptText() {
        return "Group the " + blocks.size() + " selected cells into a new hierarchy.";
    }

    @Override
    protected Component createContent() {
        JPanel host = new JPanel(new BorderLayout());
        FormBuilder b = new FormBuilder();
        // The field starts with hier_0 as the proposed name, which the user may keep or replace.
        nameField = b.addTextInput(0, 0, "Hierarchy name:", "hier_0", ResourceStrings.SystemBuilderMenu_GROUP_CELLS, true, true);
        host.add(b, BorderLayout.CENTER);
        return host;
    }

    @Override
    protected void onOk() {
        // Trimming keeps stray blanks from failing the checks, so " hier_1 " is taken as "hier_1".
        String name = nameField.getText().trim();
        if (!StringUtils2.isValid(name) || !StringUtils2.hasOnlyAllowedChars(name)) {
            // Returning here without calling super.onOk leaves the dialog open, so the name can be
            // corrected.
            CustomOptionPane.showTextDialog(this, "Please enter a valid hierarchy name.", "Group Cells", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Grouping is issued before super.onOk, so the dialog finishes only after the command has
        // gone out.
        BlockDesignCommands.groupCells(owner.designContext.getProject(), owner.designContext.getRsbDesign(), blocks, name, "hier");
        super.onOk();
    }
}
