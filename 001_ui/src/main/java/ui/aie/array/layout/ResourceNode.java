package ui.aie.array.layout;

import java.awt.Color;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.frmwork.ColorKey;
import ui.frmwork.ElementStyle;
import ui.frmwork.Preferences;

/**
 * A layer of the device in the layer tree of the array options: the tiles' resources of one kind
 * (cores, memories, DMAs, ...), free or used. Its check box shows or hides the layer; the
 * preferences keep the choice with the layer's style.
 */
class ResourceNode extends DefaultMutableTreeNode {

    final ArrayOptionsPanel owner;

    final ColorKey key;

    ResourceNode(ArrayOptionsPanel owner, ColorKey key) {
        // Children are not allowed, so a layer is always a leaf of the tree.
        super(key, false);
        this.owner = owner;
        this.key = key;
    }

    public ColorKey getKey() {
        return key;
    }

    /** Whether the layer is shown; a layer without a style of its own is shown. */
    public boolean isChecked() {
        ElementStyle style = Preferences.getInstance().getStyle2(key);
        return style == null || style.visible;
    }

    public void setChecked(boolean checked) {
        ElementStyle style = Preferences.getInstance().getStyle2(key);
        // Without a style nothing is stored, so such a layer stays shown even when unchecked.
        if (style != null) {
            style.visible = checked;
        }
    }

    /** The color the array draws the layer in, or null. */
    public Color getColor() {
        return Preferences.getInstance().getColor(key);
    }

    public TreePath getTreePath() {
        // A new path on each call; it equals earlier paths of the same node, as LayerTree's state
        // map needs.
        return new TreePath(getPath());
    }

    @Override
    public String toString() {
        return key.getName();
    }
}
