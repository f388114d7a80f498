/*
 * Auto-routes at the first selected assigned row. It passes the overlap checkbox state and the
 * node filter, which is empty when the filter field does not exist.
 */
package ui.views.assignrouting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoRouteListener implements ActionListener {

    final AssignRoutingPanel owner;

    AutoRouteListener(final AssignRoutingPanel assignRoutingPanel) {
        owner = assignRoutingPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.routingController.autoRoute(owner.getSelectedRow2(), 
                                    owner.overlapCheckBox.isSelected(), 
                                    owner.getNodeFilter());
    }

}
