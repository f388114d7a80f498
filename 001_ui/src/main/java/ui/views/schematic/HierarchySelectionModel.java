package ui.views.schematic;

import ui.utils.swing.tree.BaseCheckTree;

/**
 * The selection of the hierarchy (system) tree: a row is selected when its block is in the panel's
 * selection, as in the system tree.
 */
class HierarchySelectionModel extends SystemTreeSelectionModel {
    HierarchySelectionModel(SystemTreePanel panel, BaseCheckTree tree) {
        // All behaviour comes from SystemTreeSelectionModel; only the type differs.
        super(panel, tree);
    }
}
