/*
 * Draws tree cells with the default renderer's text and colours but shows no icon at all.
 */
package ui.boards.widgets;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class NoIconTreeRenderer extends DefaultTreeCellRenderer {

    final PropertyNameChooser owner;

    NoIconTreeRenderer(PropertyNameChooser propertyNameChooser) {
        this.owner = propertyNameChooser;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        // The superclass sets up the label first, so setting the icon to null afterwards overrides
        // any icon it chose.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        setIcon(null);
        return this;
    }
}
