package ui.views.assignrouting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.utils.swing.CustomOptionPane;
import ui.views.routing.assign.AssignRoutingCmdHandler;

/**
 * Shows why the routing cannot be assigned, when the user clicks the "Unable to assign routing"
 * link of the panel's status line.
 */
class IpStatusPanel implements ActionListener {

    final AssignRoutingPanel owner;

    IpStatusPanel(AssignRoutingPanel assignRoutingPanel) {
        owner = assignRoutingPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The reason is asked for at click time, so it reflects the current state. It needs
        // routingContext to be set.
        String reason = AssignRoutingCmdHandler.getFailureReason(owner.routingContext.getView());
        CustomOptionPane.showTextDialog(owner.routingContext.getOwnerFrame(), reason, "Unable to Assign Routing",
                JOptionPane.WARNING_MESSAGE);
    }
}
