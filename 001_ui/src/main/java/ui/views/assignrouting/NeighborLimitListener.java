/*
 * Forwards every change of the neighbor-limit spinner to the owner, which recomputes neighbors
 * later on the event queue.
 */
package ui.views.assignrouting;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class NeighborLimitListener implements ChangeListener {

    final AssignRoutingPanel owner;

    NeighborLimitListener(AssignRoutingPanel assignRoutingPanel) {
        owner = assignRoutingPanel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        owner.onNeighborLimitChanged();
    }


}
