/*
 * Renders table-of-contents rows with the standard tree look. The I/O Bank Details label turns red
 * when the detail panel reports alerts, and the Summary label turns red when the results hold an
 * error or critical warning.
 */
package ui.views.ssn;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.icons.IconSet;

class SsnTreeRenderer extends DefaultTreeCellRenderer {
    final SsnDetailPanel outer;

    @SuppressWarnings("synthetic-access")
    SsnTreeRenderer(SsnDetailPanel outer) {
        super();
        this.outer = outer;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree,
            Object value,
            boolean selected,
            boolean expanded,
            boolean leaf,
            int row,
            boolean hasFocus) {

        super.getTreeCellRendererComponent(tree, value,
                selected, expanded, leaf, row, hasFocus);

        if (value instanceof DefaultMutableTreeNode) { // normally should be true
            Object ob = ((DefaultMutableTreeNode) value).getUserObject();
            if (ob != null) {
                String label = ob.toString();

                if (label.equals("I/O Bank Details")) {

                    // hasAlerts checks the results first and then scans devices, and this happens
                    // each time the row is painted.
                    setForeground(outer.hasAlerts() ? Color.red
                            : (selected ? getTextSelectionColor() : getTextNonSelectionColor()));

                } else if (label.equals("Summary")) {

                    setForeground((outer.ssnData.hasErrorOrCriticalWarning() ? Color.red
                            : (selected ? getTextSelectionColor() : getTextNonSelectionColor())));

                }
            }
            // Every node, whatever its label, gets the same DUMMY icon from IconSet, replacing the
            // default leaf and folder icons.
            Icon treeIcon = IconSet.DUMMY.getIcon();

            setIcon(treeIcon);
        }

        return this;
    }
}
