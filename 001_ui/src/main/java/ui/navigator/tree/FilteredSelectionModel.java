/*
 * Selection model that ignores setSelectionPaths unless the first requested path ends at the same
 * node as the tree's remembered selectedPath; a null array or any other path leaves the selection
 * unchanged.
 */
package ui.navigator.tree;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

class FilteredSelectionModel extends DefaultTreeSelectionModel {
   @Override
   public void setSelectionPaths(TreePath[] paths) {
      if (paths != null && paths[0] != null) {
         Object o = paths[0].getLastPathComponent();
         if (o != null && this.tree.selectedPath != null && o.equals(this.tree.selectedPath.getLastPathComponent())) {
            super.setSelectionPaths(paths);
         }

      }
   }

   FilteredSelectionModel(NavigatorTreeBase tree) {
      this.tree = tree;
   }

   final NavigatorTreeBase tree;
}
