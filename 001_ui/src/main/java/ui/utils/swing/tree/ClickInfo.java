package ui.utils.swing.tree;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTree;

import com.jidesoft.filter.Filter;
import com.jidesoft.tree.FilterableTreeModel;
import com.jidesoft.tree.QuickTreeFilterField;

import ui.boards.table.FilterableList;
import ui.data.prefs.DataObject;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;

/**
 * A tree that answers which node lies under a click point, named for scripts and carrying the
 * resource of its tooltip. Model updates can run in a batch that keeps the tree's expanded rows.
 * The tree shows its model through a quick filter field, so a list panel can filter it.
 */
public class ClickInfo extends JXTree implements ResourceHolder, FilterableList {

   private static final String FIND_ACTION = "find";

   private final Resource resource;
   private final CacheModel cacheModel = new CacheModel();
   /**
    * Holds the removed find action; it is non-null only while search is off.
    */
   private Action findAction;
   /**
    * Count of open nested beginBatch calls; only the outermost pair records and restores the
    * expansion.
    */
   private int batchDepth;
   /**
    * The node texts of each expanded path, from the root down; null outside a batch.
    */
   private List<String[]> batchExpanded;
   /**
    * Must keep no initializer. The JTree constructor calls setModel, which creates this field, and
    * an initializer would reset it afterwards.
    */
   private QuickTreeFilterField quickFilterField;

   public ClickInfo(String name, Resource toolTip) {
      this(name, null, toolTip);
   }

   public ClickInfo(String name, TreeModel model, Resource toolTip) {
      super(model);
      setName(name);
      resource = toolTip;
      if (toolTip != null) {
         setToolTipText(toolTip.getDescription());
      }
   }

   @Override
   public Resource getResource() {
      return resource;
   }

   // ---------------------------------------------------------------------------------------------
   // Model and filters (the tree as a filterable list)

   /** Shows the model through the quick filter field: {@link #getModel()} is its display model. */
   @Override
   public void setModel(TreeModel model) {
      // A model that is already a filter view, such as the display model itself, is shown as it
      // is, so it is never wrapped twice.
      if (model == null || model instanceof FilterableTreeModel) {
         super.setModel(model);
         return;
      }
      // From here on getModel returns the display model, not the model passed in.
      getFilterField().setTreeModel(model);
      super.setModel(getFilterField().getDisplayTreeModel());
   }

   @Override
   public QuickTreeFilterField getFilterField() {
      if (quickFilterField == null) {
         quickFilterField = new QuickTreeFilterField();
         quickFilterField.setTree(this);
      }
      return quickFilterField;
   }

   /** The model that the tree shows: the filter's view of the model it was given (null without one). */
   public FilterableTreeModel getFilterModel() {
      return getFilterField().getDisplayTreeModel();
   }

   @Override
   public void addFilter(Filter filter) {
      // With no display model the filter change is ignored; refresh makes the change show in the
      // rows.
      if (getFilterModel() != null) {
         getFilterModel().addFilter(filter);
         getFilterModel().refresh();
      }
   }

   @Override
   public void removeFilter(Filter filter) {
      if (getFilterModel() != null) {
         getFilterModel().removeFilter(filter);
         getFilterModel().refresh();
      }
   }

   @Override
   public void clearFilters() {
      if (getFilterModel() != null) {
         getFilterModel().clearFilters();
         getFilterModel().refresh();
      }
   }

   @Override
   public void setFiltersApplied(boolean filtersApplied) {
      if (getFilterModel() != null) {
         getFilterModel().setFiltersApplied(filtersApplied);
      }
   }

   /** The objects of the shown rows that hold the object (one for each such row). */
   @Override
   public Collection<DataObject> getItemsFor(DataObject object) {
      List<DataObject> items = new ArrayList<DataObject>();
      // Only the rows shown now count: rows under collapsed parents or filtered out are left out.
      // Equal objects on several rows give several entries.
      for (int row = 0; row < getRowCount(); row++) {
         TreePath path = getPathForRow(row);
         DataObject item = path == null ? null : dataObjectOf(path.getLastPathComponent());
         if (item != null && item.equals(object)) {
            items.add(item);
         }
      }
      return items;
   }

   /** The design object of a node: the node itself, or the user object of a plain tree node. */
   private static DataObject dataObjectOf(Object node) {
      if (node instanceof DataObject) {
         return (DataObject) node;
      }
      if (node instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode) node).getUserObject() instanceof DataObject) {
         return (DataObject) ((DefaultMutableTreeNode) node).getUserObject();
      }
      return null;
   }

   /** A change of what the filters take as input: the filters are applied again. */
   @Override
   public void onPropertyChange(PropertyChangeEvent evt) {
      if (getFilterModel() != null) {
         getFilterModel().refresh();
      }
   }

   /** How many rows the tree shows through the filters. */
   @Override
   public int getMatchCount() {
      // Counts the rows shown, so children of collapsed rows are not counted, while a shown root
      // is.
      return getRowCount();
   }

   /** Runs the action on a double click on a row or on Enter. */
   @Override
   public void addActivationAction(final Runnable action) {
      addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent e) {
            // Only a left double click on a row counts; double clicks over empty space are
            // ignored.
            if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && getPathForLocation(e.getX(), e.getY()) != null) {
               action.run();
            }
         }
      });
      addKeyListener(new KeyAdapter() {
         @Override
         public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
               // Consumed so that Enter does not also reach other listeners or the tree's key
               // bindings.
               e.consume();
               action.run();
            }
         }
      });
   }

   // ---------------------------------------------------------------------------------------------
   // Nodes under a point

   /** The node under the point, or null over empty space. */
   public Object getObjectAt(int x, int y) {
      TreePath path = getPathForLocation(x, y);
      return path == null ? null : path.getLastPathComponent();
   }

   public Object getNodeAt(int x, int y) {
      return getObjectAt(x, y);
   }

   public Object nodeAt(int x, int y) {
      return getObjectAt(x, y);
   }

   // ---------------------------------------------------------------------------------------------
   // Expansion

   /** Expands the root and each of its children. */
   public void expandFirstLevel() {
      Object root = getModel() == null ? null : getModel().getRoot();
      if (root == null) {
         return;
      }
      TreePath rootPath = new TreePath(root);
      expandPath(rootPath);
      // Only the children that are not leaves are expanded; deeper levels stay as they were.
      int count = getModel().getChildCount(root);
      for (int i = 0; i < count; i++) {
         Object child = getModel().getChild(root, i);
         if (!getModel().isLeaf(child)) {
            expandPath(rootPath.pathByAddingChild(child));
         }
      }
   }

   /**
    * The path of nodes under the root whose texts are the given names, one a level starting with
    * the root's, or null when a level has no such node.
    */
   public TreePath findTreePath(DefaultMutableTreeNode root, String[] path) {
      // Nodes are matched by their text, and path[0] must be the root's own text. An empty path
      // gives null.
      if (root == null || path.length == 0 || !String.valueOf(path[0]).equals(String.valueOf(root.toString()))) {
         return null;
      }
      TreeNode[] nodes = new TreeNode[path.length];
      nodes[0] = root;
      DefaultMutableTreeNode node = root;
      for (int i = 1; i < path.length; i++) {
         DefaultMutableTreeNode match = null;
         Enumeration<?> children = node.children();
         // The first child with the text wins, so among siblings with the same text only the first
         // is followed.
         while (children.hasMoreElements() && match == null) {
            Object child = children.nextElement();
            if (child instanceof DefaultMutableTreeNode && String.valueOf(path[i]).equals(String.valueOf(child))) {
               match = (DefaultMutableTreeNode) child;
            }
         }
         if (match == null) {
            return null;
         }
         nodes[i] = match;
         node = match;
      }
      return new TreePath(nodes);
   }

   // ---------------------------------------------------------------------------------------------
   // Batches of model changes

   /** What the tree keeps over a batch of model changes. */
   public static class CacheModel {

      private boolean keepAllChildren;

      /** True keeps the expansion of every level over a batch; false only that of the first level. */
      public void setKeepAllChildren(boolean keep) {
         keepAllChildren = keep;
      }

      public boolean isKeepAllChildren() {
         return keepAllChildren;
      }
   }

   public CacheModel getCacheModel() {
      return cacheModel;
   }

   /**
    * Starts a batch of model changes: the expanded rows are noted, by the texts of their nodes, so
    * that {@link #endBatch()} expands them again in the changed model. Batches may nest.
    */
   public void beginBatch() {
      // A nested begin only counts up; the record of the outermost batch stands.
      if (batchDepth++ > 0) {
         return;
      }
      batchExpanded = new ArrayList<>();
      Object root = getModel() == null ? null : getModel().getRoot();
      if (root == null) {
         return;
      }
      // Null when the root is not expanded; the root path itself is included when it is.
      Enumeration<TreePath> expanded = getExpandedDescendants(new TreePath(root));
      while (expanded != null && expanded.hasMoreElements()) {
         TreePath path = expanded.nextElement();
         // A count of 2 or less means the root or one of its children. For example, [root, A] is
         // always kept, while [root, A, B] is kept only with keepAllChildren.
         if (cacheModel.isKeepAllChildren() || path.getPathCount() <= 2) {
            batchExpanded.add(names(path));
         }
      }
   }

   /** Ends a batch: the rows that were expanded at its start and still exist are expanded again. */
   public void endBatch() {
      // An end without a begin does nothing, so the depth never goes below zero.
      if (batchDepth == 0 || --batchDepth > 0) {
         return;
      }
      List<String[]> expanded = batchExpanded;
      batchExpanded = null;
      Object root = getModel() == null ? null : getModel().getRoot();
      if (root == null || expanded == null) {
         return;
      }
      // expandPath opens the parents too, so the order of the list does not matter. Paths that no
      // longer exist are skipped.
      for (String[] names : expanded) {
         TreePath path = pathOf(root, names);
         if (path != null) {
            expandPath(path);
         }
      }
   }

   private static String[] names(TreePath path) {
      String[] names = new String[path.getPathCount()];
      for (int i = 0; i < names.length; i++) {
         // Each node is recorded by its toString, so after the change rows are found again by text
         // alone.
         names[i] = String.valueOf(path.getPathComponent(i));
      }
      return names;
   }

   /** The path under the root whose nodes have the given texts, found through the model. */
   private TreePath pathOf(Object root, String[] names) {
      // Nodes of the DefaultMutableTreeNode kind are walked by their own children; others are
      // walked through the model.
      if (root instanceof DefaultMutableTreeNode) {
         return findTreePath((DefaultMutableTreeNode) root, names);
      }
      if (names.length == 0 || !names[0].equals(String.valueOf(root))) {
         return null;
      }
      TreePath path = new TreePath(root);
      Object node = root;
      for (int i = 1; i < names.length; i++) {
         Object match = null;
         int count = getModel().getChildCount(node);
         for (int c = 0; c < count && match == null; c++) {
            Object child = getModel().getChild(node, c);
            if (names[i].equals(String.valueOf(child))) {
               match = child;
            }
         }
         if (match == null) {
            return null;
         }
         path = path.pathByAddingChild(match);
         node = match;
      }
      return path;
   }

   // ---------------------------------------------------------------------------------------------
   // Search

   /** Turns the tree's find-as-you-type search (its find key) on or off. */
   public void setSearchable(boolean searchable) {
      if (searchable) {
         if (findAction != null) {
            getActionMap().put(FIND_ACTION, findAction);
            findAction = null;
         }
      } else if (findAction == null) {
         findAction = getActionMap().get(FIND_ACTION);
         getActionMap().remove(FIND_ACTION);
      }
   }

   /** Opens one more level: every row shown now that can open is opened. */
   public void expandNextLevel() {
      // Collected first, because expanding a row shifts the rows below it.
      java.util.List<TreePath> closed = new java.util.ArrayList<TreePath>();
      for (int row = 0; row < getRowCount(); row++) {
         TreePath path = getPathForRow(row);
         if (path != null && isCollapsed(row) && !getModel().isLeaf(path.getLastPathComponent())) {
            closed.add(path);
         }
      }
      for (TreePath path : closed) {
         expandPath(path);
      }
   }

   /** Closes the deepest open level: the open rows deepest in the tree are closed. */
   public void collapseNextLevel() {
      int deepest = -1;
      for (int row = 0; row < getRowCount(); row++) {
         TreePath path = getPathForRow(row);
         if (path != null && isExpanded(row)) {
            deepest = Math.max(deepest, path.getPathCount());
         }
      }
      // A count of 1 is the root; a hidden root is never collapsed, because then no row would
      // show.
      if (deepest < 0 || (deepest == 1 && isRootVisible() == false)) {
         return;
      }
      // Walking from the last row up keeps the indexes of the rows not yet visited valid while
      // rows collapse.
      for (int row = getRowCount() - 1; row >= 0; row--) {
         TreePath path = getPathForRow(row);
         if (path != null && isExpanded(row) && path.getPathCount() == deepest) {
            collapsePath(path);
         }
      }
   }

   /** Opens the rows above the node and scrolls it into sight (it becomes the selection). */
   public void revealNode(javax.swing.tree.TreeNode node) {
      if (node == null) {
         return;
      }
      java.util.LinkedList<Object> nodes = new java.util.LinkedList<Object>();
      // The path runs from the topmost parent down to the node, built from the node's parents
      // rather than from the model.
      for (javax.swing.tree.TreeNode n = node; n != null; n = n.getParent()) {
         nodes.addFirst(n);
      }
      TreePath path = new TreePath(nodes.toArray());
      makeVisible(path);
      setSelectionPath(path);
      scrollPathToVisible(path);
   }
}
