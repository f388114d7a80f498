package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Creates a comment on the canvas: runs the action that the canvas handed to the menu item.
 */
class CreateComment implements ActionListener {
    final BlockEditor owner;
    final Runnable action;

    CreateComment(BlockEditor owner, Runnable action) {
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
