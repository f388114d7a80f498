package ui.views.schematic;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.data.prefs.DataObject;

/**
 * Shows the nodes of the pin tree: each object by its name with the icon that the design view
 * gives it; the target of the dialog in bold.
 */
class PinTreeCellRenderer extends DefaultTreeCellRenderer {
    private static final long serialVersionUID = 1L;

    final PinConnectionDialog dialog;

    PinTreeCellRenderer(PinConnectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        // The default renderer runs first for the selection colours and for the text of nodes that
        // are not design objects; the lines below override it only for design objects.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        Object o = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : value;
        if (o instanceof DataObject) {
            DataObject obj = (DataObject) o;
            setText(obj.getName());
            setIcon(dialog.host.getIcon(obj, selected));
            // The font is set on every design-object cell because one renderer draws every cell;
            // only the dialog's target is bold.
            setFont(getFont().deriveFont(obj.equals(dialog.target) ? java.awt.Font.BOLD : java.awt.Font.PLAIN));
        }
        return this;
    }
}
