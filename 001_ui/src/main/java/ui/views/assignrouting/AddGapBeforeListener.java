/*
 * Forwards the action to the owning panel's addGap with before set to true, which gives the
 * controller -1 as the insert position.
 */
package ui.views.assignrouting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddGapBeforeListener implements ActionListener {

    final AssignRoutingPanel owner;

    AddGapBeforeListener(final AssignRoutingPanel assignRoutingPanel) {
        owner = assignRoutingPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.addGap(true);
    }

}
