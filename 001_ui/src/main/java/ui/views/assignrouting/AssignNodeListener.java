/*
 * Takes the first selected value in the owner's neighbor table as a Node2 and hands it to the
 * routing controller's assignNode. A neighbor row must be selected when this fires.
 */
package ui.views.assignrouting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.device.wire.Node2;

class AssignNodeListener implements ActionListener {

    final AssignRoutingPanel owner;

    AssignNodeListener(final AssignRoutingPanel assignRoutingPanel) {
        owner = assignRoutingPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Node2 node = (Node2)owner.neighborTable.getSelectedValues().get(0);
        owner.routingController.assignNode(node);
    }
    
}
