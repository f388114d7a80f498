/*
 * Draws each node of the clock-domain tree with the clock icon. Container nodes get the count of
 * their child tree nodes added to their label.
 */
package ui.chipscope.debugnets;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.prefs.DataObject;
import ui.data.ahier.HierContainer;
import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FocusTreeCellRenderer;

class ClockTreeCellRenderer extends FocusTreeCellRenderer {
    final FindClockDomainsDialog dialog;

    ClockTreeCellRenderer(FindClockDomainsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object obj, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)obj;
        DataObject userObject = (DataObject)node.getUserObject();
        super.getTreeCellRendererComponent(tree, obj, sel, expanded, leaf, row, hasFocus);
        // Every node gets the same clock icon, whatever the type of its data object.
        this.setIcon(((IconSet)null).CLOCK.getIcon());
        return this;
    }

    @Override
    protected void customizeStyledLabel(JTree tree, Object obj, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.customizeStyledLabel(tree, obj, sel, expanded, leaf, row, hasFocus);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)obj;
        DataObject userObject = (DataObject)node.getUserObject();
        String str = this.getText();
        // Only HierContainer nodes show a count, and it counts the node's current tree children;
        // for example, a container with 3 child nodes is shown as "name (3)".
        if (userObject instanceof HierContainer) {
            str = str + " (" + node.getChildCount() + ")";
            this.setText(str);
        }

        ((SwingUtils)null).applyStyle(this);
    }
}
