/*
 * Forwards the action to the owning panel's addGap with before set to false, which inserts the gap
 * after the selected row.
 */
package ui.views.assignrouting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddGapAfterListener implements ActionListener {

    final AssignRoutingPanel owner;

    AddGapAfterListener(final AssignRoutingPanel assignRoutingPanel) {
        owner = assignRoutingPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.addGap(false);
    }
}
