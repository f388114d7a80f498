package ui.views.assignrouting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells the assign routing panel that overlap with unfixed nets is allowed or prevented: the neighbor nodes are computed anew.
 */
class OverlapListener implements ActionListener {

    final AssignRoutingPanel owner;

    OverlapListener(AssignRoutingPanel assignRoutingPanel) {
        owner = assignRoutingPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Runs on each toggle; the panel reads the new setting itself.
        owner.onOverlapChanged();
    }
}
