package ui.views.assignrouting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells the assign routing panel that the delays through the neighbor nodes are shown or hidden.
 */
class ShowDelaysListener implements ActionListener {

    final AssignRoutingPanel owner;

    ShowDelaysListener(AssignRoutingPanel assignRoutingPanel) {
        owner = assignRoutingPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Runs on each toggle; the panel reads the new setting itself.
        owner.onShowDelaysChanged();
    }
}
