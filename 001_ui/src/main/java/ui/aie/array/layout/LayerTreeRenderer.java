/*
 * One check box is set up again and returned for every node, and Swing paints it once per row. Its
 * checked state comes from the layer tree's map of paths, not from the node, so a node shows
 * checked only after the tree records it.
 */
package ui.aie.array.layout;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

import ui.utils.base.types.TriState;

/**
 * Draws a node of the layer tree as a check box with its name; a layer's name follows a square
 * in the color the array draws the layer in.
 */
class LayerTreeRenderer implements TreeCellRenderer {

    final ArrayOptionsPanel owner;

    final LayerTree tree;

    /**
     * Shared by all rows, so each call sets text, foreground, selection and enabled state afresh
     * and nothing carries over from the row painted before.
     */
    private final JCheckBox checkBox = new JCheckBox();

    LayerTreeRenderer(ArrayOptionsPanel owner, LayerTree tree) {
        this.owner = owner;
        this.tree = tree;
        // Not opaque, so the box does not paint its own background.
        checkBox.setOpaque(false);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree jtree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        String text = String.valueOf(value);
        Color foreground = UIManager.getColor("Tree.textForeground");
        // Nodes of neither kind, and paths the tree has no state for, show unchecked.
        TriState state = TriState.False;
        if (value instanceof ResourceNode) {
            ResourceNode node = (ResourceNode) value;
            state = tree.getCheckState(node.getTreePath());
            if (node.getColor() != null) {
                text = "\u25a0 " + text;
                // The whole label takes the layer's color, darkened: a layer drawn in red gets a
                // filled square and its name in darker red.
                foreground = node.getColor().darker();
            }
        } else if (value instanceof TreeGroupNode) {
            state = tree.getCheckState(((TreeGroupNode) value).getTreePath());
        }
        checkBox.setText(text);
        checkBox.setForeground(foreground);
        checkBox.setSelected(state == TriState.True);
        checkBox.setEnabled(jtree.isEnabled());
        return checkBox;
    }
}
