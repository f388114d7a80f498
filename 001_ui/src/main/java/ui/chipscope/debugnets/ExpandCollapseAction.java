/*
 * Expands every tree node for the "expand_all" command and collapses them all for any other
 * command.
 */
package ui.chipscope.debugnets;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {
    final FindClockDomainsDialog dialog;

    ExpandCollapseAction(FindClockDomainsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        if ("expand_all".equals(evt.getActionCommand())) {
            this.dialog.tree.expandAll();
        } else {
            this.dialog.tree.collapseAll();
        }

    }
}
