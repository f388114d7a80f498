/*
 * Renders constraint-tree nodes from their user objects: Constraint nodes take highlight, icon and
 * enabled state from the owner's view, PinGroup nodes take the owner's icon for their entry, and
 * other nodes end with no icon and empty text.
 */
package ui.sdc;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.timing.clockconstr.Constraint;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FocusTreeCellRenderer;

public class TreeCellRenderer2 extends FocusTreeCellRenderer {

    final DataTree owner;

    public TreeCellRenderer2(final DataTree anOwner) {
        super();
        owner = anOwner;
    }


    @Override
    public Component getTreeCellRendererComponent(final JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) value;
        Icon icon = null;
        boolean enabled = true;

        StringBuilder displayText = new StringBuilder();

        Object userObj = treeNode.getUserObject();

        if (userObj instanceof Constraint) {
            Constraint constraint = (Constraint) userObj;
            // The view's highlighter, not the tree selection, decides the selected look for
            // constraints.
            selected = owner.view.getHighlighter().isHighlighted(constraint);
            icon = owner.view.getIcon(constraint, true);
            enabled = !constraint.isDisabled();
            displayText.append(constraint.getName());
        }
        else if (userObj instanceof PinGroup) {
            PinGroup group = (PinGroup) userObj;
            icon = owner.getNodeIcon(group.getEntry());
            enabled = true;
            displayText.append(group.toString());
        }

        // Focus is always passed as false, and the computed selected flag replaces the tree's own.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, false);

        setIcon(icon);

        String newText = displayText.toString();

        // For other user objects newText is empty, which replaces any text the superclass set.
        if (newText != null && !newText.equals(getText())) {
            setText(newText);
        }

        SwingUtils.applyStyle(this);
        // Enabled state is set last, after applyStyle, so a disabled constraint ends up disabled.
        setEnabled(enabled);

        return this;
    }

}
