package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Makes the selected comment larger: runs the action that the canvas handed to the menu item.
 */
class IncreaseComment implements ActionListener {
    final BlockEditor owner;
    final Runnable action;

    IncreaseComment(BlockEditor owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Without an action handed in, the item does nothing.
        if (action != null) {
            action.run();
        }
    }
}
