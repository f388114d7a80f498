package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ends the connection mode of the canvas: runs the action that the canvas handed to the menu item.
 */
class EndConnectionMode implements ActionListener {
    final BlockEditor owner;
    final Runnable action;

    EndConnectionMode(BlockEditor owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A null action makes the item do nothing. The event is not passed on.
        if (action != null) {
            action.run();
        }
    }
}
