/*
 * Tree selection listener for the automation dialog that mirrors the selected design item to the
 * editor and shows its options. It refuses the change when the current options don't validate.
 */
package ui.views.schematic;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.prefs.DataObject;
import ui.data.addr.DesignItem;

class SelectionHandler implements TreeSelectionListener {
    final ApplyAutomationDialog owner;

    SelectionHandler(ApplyAutomationDialog owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        TreePath path = e.getNewLeadSelectionPath();
        // Events are ignored while the owner is not initialized, and that is how the reverting
        // selection below avoids re-entering this code.
        if (path != null && this.owner.initialized) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
            if (node.getUserObject() instanceof DesignItem) {
                this.owner.editorContext.getSelectionHandler().select((DataObject)node.getUserObject(), this);
            }

            if (this.owner.validateOptions()) {
                // Branch nodes clear the options area, and leaf nodes are taken to hold a
                // DesignItem.
                if (node.getChildCount() != 0) {
                    this.owner.clearOptions();
                } else {
                    this.owner.showOptions((DesignItem)node.getUserObject());
                }
            } else {
                // When the options are invalid, the previous selection is restored, and the
                // finally block sets initialized back even if that throws.
                this.owner.initialized = false;

                try {
                    this.owner.checkTree.setSelectionPath(e.getOldLeadSelectionPath());
                } finally {
                    this.owner.initialized = true;
                }
            }
        }

    }
}
