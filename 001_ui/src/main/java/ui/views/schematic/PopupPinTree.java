package ui.views.schematic;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreeModel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.treeview.ContextMenuTree;

/**
 * Tree whose popup menu is built by the owning panel.
 */
class PopupPinTree extends ContextMenuTree {

    final PinTreePanel outer;
    /**
     * Construct tree
     * @param treeModel the model
     * @param sourceName resource naming the tree
     */
    PopupPinTree(PinTreePanel thePanel, TreeModel treeModel, Resource sourceName) {
        super(treeModel, sourceName);
        outer = thePanel;
    }

    @Override
    protected JPopupMenu createPopupMenu() {
        return outer.buildPopupMenu();
    }
}
