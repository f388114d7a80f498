/*
 * Vetoable-change listener that records check-state changes of leaf tree nodes as automation
 * selections on the owner dialog.
 */
package ui.views.schematic;

import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.addr.DesignItem;
import ui.utils.base.types.TriState;

class VetoListener implements VetoableChangeListener {
    final ApplyAutomationDialog owner;

    VetoListener(ApplyAutomationDialog owner) {
        this.owner = owner;
    }

    @Override
    public void vetoableChange(PropertyChangeEvent evt) {
        TreePath path = (TreePath)evt.getPropagationId();
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
        if (node.getChildCount() == 0) {
            // The node's path comes from the event's propagation id, and a leaf counts as selected
            // only for TriState.True. No PropertyVetoException is thrown here, so no change is
            // vetoed.
            this.owner.setAutomationSelected((DesignItem)node.getUserObject(), evt.getNewValue().equals(TriState.True));
        }

    }
}
