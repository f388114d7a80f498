package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts the connection mode of the canvas: runs the action that the canvas handed to the menu item.
 */
class StartConnectionMode implements ActionListener {
    final BlockEditor owner;
    final Runnable action;

    StartConnectionMode(BlockEditor owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // With no action handed over by the canvas, the menu item does nothing and throws nothing.
        if (action != null) {
            action.run();
        }
    }
}
