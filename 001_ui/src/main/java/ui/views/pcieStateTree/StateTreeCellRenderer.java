/*
 * Renders each node of the PCIe state tree as its default label with the parent's name cut from
 * the front, no icon, and red text for a link-down state.
 */
package ui.views.pcieStateTree;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;

import ui.data.prefs.DataObject;
import ui.utils.swing.tree.FocusTreeCellRenderer;
import ui.utils.swing.tree.model.SettingsTreeNode;

class StateTreeCellRenderer extends FocusTreeCellRenderer {
    /**
     * Parent object.
     */
    final StateTreePanel panel;

    /*-[ Construction ]---------------------------------------------------------------------------*/

    /**
     * Creates <code>StateTreeCellRenderer</code> object.
     *
     * @param panel Parent object.
     */
    StateTreeCellRenderer(StateTreePanel panel) {
        super();

        this.panel = panel;
    }

    /*-[ Implementation ]-------------------------------------------------------------------------*/

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                                                  boolean expanded, boolean leaf, int row, boolean hasFocus) {
        JLabel label = (JLabel) (super.getTreeCellRendererComponent(tree, value, sel, expanded,
                leaf, row,
                hasFocus));
        // Assumes every node is a SettingsTreeNode, as StateTreePanel builds them; any other value
        // would fail this cast.
        SettingsTreeNode node = (SettingsTreeNode) value;
        String newName = label.getText();
        TreeNode parent = node.getParent();
        if ( parent instanceof SettingsTreeNode ) {
            DataObject obj = ((SettingsTreeNode) parent).getDataObject();
            if ( obj != null ) {
                String objName = obj.getName();
                // Drops the parent's name when the label begins with it. For example, a parent
                // named "AB" turns a child label "ABc" into "c".
                if ( newName.startsWith(objName) ) {
                    newName = newName.substring(objName.length());
                }

            }
        }
        label.setText(newName);
        label.setIcon(null);

        // The match ignores case and runs after the prefix is removed, so only a label that then
        // reads exactly link down, in any case, turns red.
        if ( newName.equalsIgnoreCase("LINK DOWN")) {
            label.setForeground(Color.RED);
        }

        return label;
    }
}
