/*
 * Selection model whose row selection follows the panel's own selection set rather than stored
 * tree paths, mapping each row to its object through panel.toBlock. Requests to clear or remove
 * selection paths reach the base model only while panel.collapsed is true; at other times they
 * leave the selection unchanged.
 */
package ui.views.schematic;

import javax.swing.tree.TreePath;

import ui.data.prefs.DataObject;
import ui.utils.swing.tree.BaseCheckTree;
import ui.utils.swing.tree.selection.TreeSelectionModelBase;

class SystemTreeSelectionModel extends TreeSelectionModelBase {
  final SystemTreePanel panel;

  public SystemTreeSelectionModel(SystemTreePanel panel, BaseCheckTree tree) {
    super(tree);
    this.panel = panel;
  }

  @Override
  public boolean isRowSelected(int row) {
    // If treeRef yields null, or the row has no path, the row reads as unselected.
    BaseCheckTree tree = treeRef.get();
    if (tree != null) {
      TreePath path = tree.getPathForRow(row);
      if (path == null) return false;
      DataObject obj = panel.toBlock(path);
      return panel.selection.contains(obj);
    }
    return false;
  }

  @Override
  public void clearSelection() {
    if (panel.collapsed) {
      super.clearSelection();
    }
  }

  @Override
  public void removeSelectionPaths(TreePath[] paths) {
    if (panel.collapsed) {
      super.removeSelectionPaths(paths);
    }
  }

}
