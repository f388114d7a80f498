/*
 * Keeps the chooser's text and tree selection in step with its current strategy on every tree
 * property change. Empty or differing text is reset to current's display name without notifying.
 * An empty tree selection is set back to current's node, looked up in the user group and then in
 * the built-in group. owner.current must be non-null when any property changes.
 */
package ui.cluster.config;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class StrategyPropertyListener implements PropertyChangeListener {
    final ReportStrategyChooser owner;
    StrategyPropertyListener(ReportStrategyChooser owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce){
        DefaultMutableTreeNode node;

        if (owner.getSelectedItem() == null){
            owner.setSelectedItem(owner.current.getDisplayName(owner.hasDisplayName(owner.current)), false);
        }

        if (owner.tree3.isSelectionEmpty()){
            node = owner.findNode(owner.current, owner.userNode);
            if (node == null){
                node = owner.findNode(owner.current, owner.builtInNode);
            }

            if (node != null){
                owner.tree3.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));
            }

        } else if (!owner.getSelectedItem().toString().equals(owner.current.getDisplayName(owner.hasDisplayName(owner.current)))){
            owner.setSelectedItem(owner.current.getDisplayName(owner.hasDisplayName(owner.current)), false);
        }
    }
}
