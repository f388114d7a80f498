package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Group Cells: asks for the hierarchy that the selected cells go into, and runs the canvas's action
 * when the dialog ends with OK.
 */
class CreateHierarchy implements ActionListener {
    final BlockEditor owner;
    final Runnable action;

    CreateHierarchy(BlockEditor owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The action is handed on unrun; whether and when it runs is left to the owner.
        owner.ungroupBlocks(action);
    }
}
