/*
 * Runs the exit-assign-routing command on the owner's view. When the assigned table has rows, the
 * user is asked to confirm first, and only a No answer cancels; any other result goes on to exit.
 * An empty table exits without asking.
 */
package ui.views.assignrouting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.frmwork.CommandId;
import ui.utils.swing.CustomOptionPane;

class ExitModeListener implements ActionListener {

    final AssignRoutingPanel owner;

    ExitModeListener(final AssignRoutingPanel panel) {
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!owner.assignedTable.isEmpty()) {
            // prompt user to verify
            int option = CustomOptionPane.showTypedDialog(owner.routingContext.getView().getFrame(), 
                                                            "Are you sure you want to exit assign routing mode?", 
                                                            "Assign Routing", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (option == JOptionPane.NO_OPTION) {
                return;
            }
        }
        owner.routingContext.getView().getCommand(CommandId.FED_EXIT_ASSIGN_ROUTING_MODE).execute();
    }
}
