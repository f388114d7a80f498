/*
 * Routes the Enter key in the popup to the shared insert action, the same path its other triggers
 * use.
 */
package ui.views.schematic;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the IP catalog popup inserts the selected IPs.
 */
class InsertIpKeyListener extends KeyAdapter {
    final BlockEditor owner;
    final InsertSelectedIpAction action;

    InsertIpKeyListener(BlockEditor owner, InsertSelectedIpAction action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Consuming the key keeps other key handling from also acting on this Enter.
            e.consume();
            action.insertSelected();
        }
    }
}
