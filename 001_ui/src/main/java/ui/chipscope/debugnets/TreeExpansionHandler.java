/*
 * Passes each tree expansion in the clock-domain panel to the dialog's onNodeExpanded with the
 * dialog's tree and the expanded path; collapse events are ignored.
 */
package ui.chipscope.debugnets;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class TreeExpansionHandler implements TreeExpansionListener {
    final ClockDomainTreePanel owner;

    TreeExpansionHandler(ClockDomainTreePanel owner) {
        this.owner = owner;
    }

    @Override
    public void treeExpanded(TreeExpansionEvent evt) {
        FindClockDomainsDialog.onNodeExpanded(this.owner.dialog, this.owner.dialog.tree, evt.getPath());
    }

    @Override
    public void treeCollapsed(TreeExpansionEvent evt) {
    }
}
