/*
 * Renders nodes of the compatible families tree, giving childless nodes an icon and emphasizing
 * nodes that have children.
 */
package ui.compatibility.popup;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FocusTreeCellRenderer;

class CompatibleFamiliesCellRenderer extends FocusTreeCellRenderer {

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus) {
        JLabel comp = (JLabel)super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        // Any node without children counts here, including a family node whose device list came
        // out empty. The placeholder text set by CompatibleFamiliesPanel gets the information
        // icon, and every other such node gets the device icon.
        if (((DefaultMutableTreeNode)value).getChildCount() == 0) {
            if (getText().startsWith("All devices are supported")) {
                comp.setIcon(IconSet.INFORMATION.getIcon());
            } else {
                comp.setIcon(IconSet.DEVICE.getIcon());
            }
        }
        return comp;
    }

    @Override
    protected void customizeStyledLabel(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.customizeStyledLabel(tree, value, selected, expanded, leaf, row, hasFocus);
        // Only nodes with children, which are the family rows, are emphasized.
        if (((DefaultMutableTreeNode) value).getChildCount() > 0) {
            SwingUtils.emphasize(this);
        }
    }
}
