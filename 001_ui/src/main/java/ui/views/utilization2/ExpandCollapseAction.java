/*
 * Toolbar action that calls the owning panel's expandAll or collapseAll, chosen by the event's
 * action command.
 */
package ui.views.utilization2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {

    final UtilizationTreeTablePanel owner;

    ExpandCollapseAction(UtilizationTreeTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Any command other than expand_all, including a null one, collapses.
        if ("expand_all".equals(ae.getActionCommand())) {
            owner.expandAll();
        } else {
            owner.collapseAll();
        }
    }
}
