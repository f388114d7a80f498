package ui.views.assignrouting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandId;

/**
 * Assigns the routing that the panel shows to the net: runs the assign routing command of the
 * floorplan.
 */
class CacheKey implements ActionListener {

    final AssignRoutingPanel owner;

    CacheKey(AssignRoutingPanel assignRoutingPanel) {
        owner = assignRoutingPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Needs the panel's routingContext to be set; it is used without a null check.
        owner.routingContext.getView().getCommand(CommandId.FED_ASSIGN_ROUTING).execute();
    }
}
