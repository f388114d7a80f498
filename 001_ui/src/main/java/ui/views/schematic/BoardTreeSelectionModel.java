package ui.views.schematic;

import javax.swing.tree.TreePath;

import ui.data.prefs.DataObject;
import ui.utils.swing.tree.selection.TreeSelectionModelBase;

/**
 * The selection of the board tree: a row is selected when its board part is in the panel's
 * selection. Clearing takes effect only while the panel takes refreshes (not while it is
 * suspended or rebuilt), so a rebuild does not drop the selection.
 */
class BoardTreeSelectionModel extends TreeSelectionModelBase {
    final BoardTreePanel panel;

    BoardTreeSelectionModel(BoardTreePanel panel, BoardTree tree) {
        super(tree);
        this.panel = panel;
    }

    @Override
    public boolean isRowSelected(int row) {
        // The tree may no longer be reachable; then no row is selected.
        BoardTree tree = (BoardTree) treeRef.get();
        if (tree != null) {
            TreePath path = tree.getPathForRow(row);
            // A row outside the tree has no path.
            if (path == null) {
                return false;
            }
            DataObject part = panel.getPartAt(path);
            // The selection is read from panel.selection, not from the paths this model holds.
            return part != null && panel.selection.contains(part);
        }
        return false;
    }

    @Override
    public void clearSelection() {
        // Clearing is passed on only while panel.suppressRefresh is set; otherwise the call is
        // dropped.
        if (panel.suppressRefresh) {
            super.clearSelection();
        }
    }

    @Override
    public void removeSelectionPaths(TreePath[] paths) {
        // Same rule as clearSelection: paths are removed only while panel.suppressRefresh is set.
        if (panel.suppressRefresh) {
            super.removeSelectionPaths(paths);
        }
    }
}
