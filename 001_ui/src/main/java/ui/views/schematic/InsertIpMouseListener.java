/*
 * Sends a double click in the popup to the same insertSelected call that the Enter key uses, so
 * both gestures insert through one path.
 */
package ui.views.schematic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * A double click in the IP catalog popup inserts the selected IPs.
 */
class InsertIpMouseListener extends MouseAdapter {
    final BlockEditor owner;
    final InsertSelectedIpAction action;

    InsertIpMouseListener(BlockEditor owner, InsertSelectedIpAction action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only a left double click counts; right or middle double clicks are ignored here.
        if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
            action.insertSelected();
        }
    }
}
