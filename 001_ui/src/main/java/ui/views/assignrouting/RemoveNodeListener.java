/*
 * When the Remove popup item fires, asks the owner panel to remove the selected assigned rows and
 * refresh routing.
 */
package ui.views.assignrouting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveNodeListener implements ActionListener {

    final AssignRoutingPanel owner;

    RemoveNodeListener(final AssignRoutingPanel assignRoutingPanel) {
        owner = assignRoutingPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.removeSelected();
    }

}
