/*
 * Before a node expands, restores the tree's remembered selectedPath if the selection model
 * currently holds no selection; collapsing does nothing.
 */
package ui.navigator.tree;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;

class TreeExpandGuard implements TreeWillExpandListener {
   @Override
   public void treeWillCollapse(TreeExpansionEvent event) {
   }

   @Override
   public void treeWillExpand(TreeExpansionEvent event) {
      // Both a null array and an empty one count as no selection.
      if (this.tree.getSelectionModel().getSelectionPaths() == null || this.tree.getSelectionModel().getSelectionPaths().length == 0) {
         if (this.tree.selectedPath != null) {
            this.tree.setSelectedPath(this.tree.selectedPath);
         }

      }
   }

   TreeExpandGuard(NavigatorTreeBase tree) {
      this.tree = tree;
   }

   final NavigatorTreeBase tree;
}
