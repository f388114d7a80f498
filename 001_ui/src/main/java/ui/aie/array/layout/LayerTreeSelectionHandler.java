package ui.aie.array.layout;

import javax.swing.tree.TreePath;

import ui.utils.base.types.TriState;

/**
 * Shows or hides the layers whose check box the user changed in the layer tree: a layer node
 * itself, or every layer of a group, and then redraws the array.
 */
class LayerTreeSelectionHandler implements LayerTree.CheckListener {

    final ArrayOptionsPanel owner;

    LayerTreeSelectionHandler(ArrayOptionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void checkChanged(TreePath path, boolean checked) {
        Object node = path.getLastPathComponent();
        // For a single layer, only its own style changes; its group's box is left as it is.
        if (node instanceof ResourceNode) {
            ((ResourceNode) node).setChecked(checked);
        } else if (node instanceof TreeGroupNode) {
            TreeGroupNode group = (TreeGroupNode) node;
            // Every layer under the group changes in the preferences, then the boxes of its
            // descendants follow. The group's own box was already set by LayerTree.toggle.
            group.setChecked(checked);
            syncChildren(group, checked);
        }
        owner.owner.repaint();
    }

    private void syncChildren(TreeGroupNode group, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            Object child = group.getChildAt(i);
            if (child instanceof ResourceNode) {
                // setCheckState tells no listener, so this sync never calls checkChanged again.
                owner.layerTree.setCheckState(((ResourceNode) child).getTreePath(), TriState.valueOf(checked));
            } else if (child instanceof TreeGroupNode) {
                owner.layerTree.setCheckState(((TreeGroupNode) child).getTreePath(), TriState.valueOf(checked));
                syncChildren((TreeGroupNode) child, checked);
            }
        }
    }
}
