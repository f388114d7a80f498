package ui.utils.swing.tree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.frmwork.resources.Resource;

/**
 * A tree of file and result nodes (the report navigator) whose rows take the height that their
 * renderer gives each node: the sizes of the rows are measured again when the nodes change. Its
 * model is updated in batches that keep the expanded rows, and it expands or collapses one level
 * at a time.
 */
public class FileNodeUIDependentTree extends ClickInfo {

   public FileNodeUIDependentTree(String key, TreeModel model, Resource resource) {
      super(key, model, resource);
   }

   /** What the tree keeps over a batch of model changes; see ClickInfo.beginBatch. */
   public CacheModel getTreeHelper() {
      return getCacheModel();
   }

   /** Starts an update of the model: the expanded rows are kept for endUpdate. */
   public void beginUpdate() {
      beginBatch();
   }

   /** Ends an update of the model: the rows that were expanded are expanded again. */
   public void endUpdate() {
      endBatch();
   }

   /** Has the rows measured again by the renderer on the next layout. */
   public void invalidateCellSizeCache() {
      // Under other UIs this does nothing.
      if (getUI() instanceof BasicTreeUI) {
         BasicTreeUI ui = (BasicTreeUI) getUI();
         // Setting the indent again makes the UI drop the sizes it holds for the rows.
         ui.setLeftChildIndent(ui.getLeftChildIndent());
      }
   }

   /** Expands the node. */
   public void expandNode(DefaultMutableTreeNode node) {
      // getPath runs from the root to the node; the node must belong to the model that the tree
      // shows.
      expandPath(new TreePath(node.getPath()));
   }

   /** Expands the rows above the node so that it shows; with scroll, scrolls it into view. */
   public void showNode(DefaultMutableTreeNode node, boolean scroll) {
      TreePath path = new TreePath(node.getPath());
      makeVisible(path);
      if (scroll) {
         scrollPathToVisible(path);
      }
   }

   /** Expands the collapsed rows of the least depth that have children. */
   public void expandNextLevel() {
      List<TreePath> level = new ArrayList<TreePath>();
      int depth = Integer.MAX_VALUE;
      for (int row = 0; row < getRowCount(); row++) {
         TreePath path = getPathForRow(row);
         // The fewest path components means the least depth. A shallower row clears the list, so
         // with collapsed rows at depths 3 and 2 only those at depth 2 open.
         if (isCollapsed(path) && !getModel().isLeaf(path.getLastPathComponent())) {
            if (path.getPathCount() < depth) {
               depth = path.getPathCount();
               level.clear();
            }
            if (path.getPathCount() == depth) {
               level.add(path);
            }
         }
      }
      // Expanded after the loop, because expanding changes the rows.
      for (TreePath path : level) {
         expandPath(path);
      }
   }

   /** Collapses the expanded rows of the greatest depth. */
   public void collapseNextLevel() {
      List<TreePath> level = new ArrayList<TreePath>();
      int depth = 0;
      for (int row = 0; row < getRowCount(); row++) {
         TreePath path = getPathForRow(row);
         // Leaves are skipped; a deeper row clears the list, so only the deepest expanded rows
         // remain.
         if (isExpanded(path) && !getModel().isLeaf(path.getLastPathComponent())) {
            if (path.getPathCount() > depth) {
               depth = path.getPathCount();
               level.clear();
            }
            if (path.getPathCount() == depth) {
               level.add(path);
            }
         }
      }
      // The root of a tree that does not show it stays expanded, or no row would show.
      for (TreePath path : level) {
         // A count of 1 is the root.
         if (isRootVisible() || path.getPathCount() > 1) {
            collapsePath(path);
         }
      }
   }
}
