package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Associates the selected comments with the selected block: runs the action that the canvas handed to the menu item.
 */
class AssocComment implements ActionListener {
    final BlockEditor owner;
    final Runnable action;

    AssocComment(BlockEditor owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // With a null action the item does nothing.
        if (action != null) {
            action.run();
        }
    }
}
