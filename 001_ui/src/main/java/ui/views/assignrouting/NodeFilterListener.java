package ui.views.assignrouting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells the assign routing panel that the node filter is entered: the neighbor nodes are filtered anew.
 */
class NodeFilterListener implements ActionListener {

    final AssignRoutingPanel owner;

    NodeFilterListener(AssignRoutingPanel assignRoutingPanel) {
        owner = assignRoutingPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Runs on every action event and passes no filter text along.
        owner.onNodeFilterChanged();
    }
}
