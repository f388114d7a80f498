/*
 * On every mouse release in the assigned table, asks the owner panel to react to a possible change
 * of selection.
 */
package ui.views.assignrouting;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AssignedTableMouseListener extends MouseAdapter {

    final AssignRoutingPanel owner;

    AssignedTableMouseListener(final AssignRoutingPanel assignRoutingPanel) {
        owner = assignRoutingPanel;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.onSelectionChanged();
    }

    
}
