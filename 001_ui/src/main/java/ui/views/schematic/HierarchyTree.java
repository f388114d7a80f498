package ui.views.schematic;

import javax.swing.tree.TreeModel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.tree.BaseCheckTree;

/**
 * Check tree shown in HierarchyPopup; it frees its resources when taken out of the component tree.
 */
class HierarchyTree extends BaseCheckTree {

    final HierarchyPopup popup;

    HierarchyTree(HierarchyPopup popup, TreeModel newModel, Resource res) {
        super(newModel, res);
        this.popup = popup;
    }


    /**
     * Releases the tree's resources when it is removed from its parent.
     */
    @Override
    public void removeNotify() {
        super.removeNotify();
        // Cleans up through popup.tree, which is this same tree once the popup has assigned it.
        popup.tree.cleanup();
    }

}
