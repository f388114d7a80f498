package ui.views.schematic;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeSelectionModel;

import ui.frmwork.resources.Resource;

/**
 * The pin tree of the connection dialog in interface mode: one interface is chosen, by selecting
 * it (the tree follows the selection of the design view).
 */
class SingleRootTree extends TreeViewWithSelection {
    private static final long serialVersionUID = 1L;

    SingleRootTree(PinConnectionDialog dialog, TreeModel model, Resource resource) {
        super(dialog, model, resource);
        // Single selection: in interface mode the dialog works on one interface, so the tree never
        // holds two.
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }
}
