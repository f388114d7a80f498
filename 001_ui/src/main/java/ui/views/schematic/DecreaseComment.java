package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Makes the selected comment smaller: runs the action that the canvas handed to the menu item.
 */
class DecreaseComment implements ActionListener {
    final BlockEditor owner;
    final Runnable action;

    DecreaseComment(BlockEditor owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A menu item made without an action ignores the click.
        if (action != null) {
            action.run();
        }
    }
}
