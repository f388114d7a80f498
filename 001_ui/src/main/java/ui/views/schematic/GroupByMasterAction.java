package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Toggles the grouping of the address editor by master interfaces: runs the action that the canvas handed to the menu item.
 */
class GroupByMasterAction implements ActionListener {
    final BlockEditor owner;
    final Runnable action;

    GroupByMasterAction(BlockEditor owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Without an action handed in, choosing the item does nothing.
        if (action != null) {
            action.run();
        }
    }
}
