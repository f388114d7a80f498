/*
 * On every key release in the assigned table, asks the owner panel to react to a possible change
 * of selection.
 */
package ui.views.assignrouting;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AssignedTableKeyListener
extends KeyAdapter {

    final AssignRoutingPanel owner;

    AssignedTableKeyListener(final AssignRoutingPanel assignRoutingPanel) {
        owner = assignRoutingPanel;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        owner.onSelectionChanged();
    }
}
