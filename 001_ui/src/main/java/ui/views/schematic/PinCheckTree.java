package ui.views.schematic;

import javax.swing.tree.TreeModel;

import ui.frmwork.resources.Resource;

/**
 * The pin tree of the connection dialog in pin mode: the candidate pins, each with a check box;
 * the checked pins are connected to the target.
 */
class PinCheckTree extends TreeViewWithSelection {
    private static final long serialVersionUID = 1L;

    PinCheckTree(PinConnectionDialog dialog, Resource resource, TreeModel model) {
        super(dialog, model, resource);
        // The root is hidden; its children appear as top-level nodes, each with its own expand
        // handle.
        setRootVisible(false);
        setShowsRootHandles(true);
        setCellRenderer(new PinTreeCellRenderer(dialog));
    }
}
