package ui.views.assignrouting;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tells the assign routing panel that the number of hops changes: the neighbor nodes are computed anew.
 */
class HopsListener implements ChangeListener {

    final AssignRoutingPanel owner;

    HopsListener(AssignRoutingPanel assignRoutingPanel) {
        owner = assignRoutingPanel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Runs on every change event, without reading the new hop count.
        owner.onHopsChanged();
    }
}
