package ui.views.schematic;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.utils.swing.tree.selection.TreeSelectionModelBase;

/**
 * The selection of the pin tree of the connection dialog: a row is selected when its object is in
 * the selection of the dialog's design view.
 */
class CheckTreeSelectionModel extends TreeSelectionModelBase {
    final TreeViewWithSelection tree;
    final CellSelection selection;

    CheckTreeSelectionModel(TreeViewWithSelection tree, CellSelection selection) {
        super(tree);
        this.tree = tree;
        this.selection = selection;
    }

    @Override
    public boolean isRowSelected(int row) {
        TreePath path = tree.getPathForRow(row);
        // Rows past the end, and nodes that are not DefaultMutableTreeNode, are never selected.
        if (path == null || !(path.getLastPathComponent() instanceof DefaultMutableTreeNode)) {
            return false;
        }
        Object o = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        // A user object that is not a DataObject is never selected.
        return o instanceof DataObject && selection.contains((DataObject) o);
    }
}
