/*
 * Tree state store that keeps per-path states in the StatefulTree's own expandState map, keyed by
 * TreePath.
 */
package ui.views.schematic;

import javax.swing.tree.TreePath;

import ui.utils.swing.tree.TreeStateStore;

class ExpansionStateStore implements TreeStateStore {
   final ApplyAutomationDialog owner;
   final StatefulTree tree;

   ExpansionStateStore(StatefulTree tree, ApplyAutomationDialog owner) {
      this.tree = tree;
      this.owner = owner;
   }

   public Object getState(TreePath path) {
      return this.tree.expandState.get(path);
   }

   public Object setState(TreePath path, Object state) {
      // Null states are refused. Otherwise the previous state for the path, or null, is returned,
      // as HashMap.put does.
      if (state == null) {
         throw new NullPointerException("state is null");
      } else {
         return this.tree.expandState.put(path, state);
      }
   }

   public void clear() {
      this.tree.expandState.clear();
   }
}
