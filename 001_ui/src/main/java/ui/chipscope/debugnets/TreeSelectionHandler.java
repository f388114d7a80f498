/*
 * Forwards every selection change in the clock-domain panel's tree to the dialog's
 * selectionChanged for that tree.
 */
package ui.chipscope.debugnets;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {
    final ClockDomainTreePanel owner;

    TreeSelectionHandler(ClockDomainTreePanel owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(TreeSelectionEvent evt) {
        this.owner.dialog.selectionChanged(this.owner.dialog.tree);
    }
}
