package ui.utils.swing.tree;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.jidesoft.filter.Filter;
import com.jidesoft.tree.FilterableTreeModel;
import com.jidesoft.tree.QuickTreeFilterField;

import org.jdesktop.swingx.JXTree;
import org.jdesktop.swingx.rollover.RolloverProducer;

import ui.boards.table.FilterableList;
import ui.data.prefs.DataObject;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;
import ui.frmwork.str.ActionSource;
import ui.utils.base.types.TriState;

/**
 * The base of the check trees: a tree whose model is shown through a quick filter field, that
 * keeps a value for each path (the check state of its box) in a state store, answers which node
 * lies under a point, and keeps or holds back the expansion of its rows while its model is
 * rebuilt. A check handler (a mouse listener that subclasses make) toggles the boxes; the tree
 * scrolls when a drag nears its edge, and a tooltip source can give its tooltips.
 */
public class BaseCheckTree extends JXTree implements ActionSource, ResourceHolder, Autoscroll, FilterableList {

   /** How near the edge of the view a drag scrolls the tree. */
   private static final int AUTOSCROLL_MARGIN = 12;

   private final Resource resource;
   /**
    * Has no initializer: JTree's constructor calls setModel, which makes this field before the
    * field initializers run, and an initializer would reset it.
    */
   private QuickTreeFilterField quickFilterField;
   private TreeStateStore stateStore = new MapStateStore();
   private TooltipSource tooltipSource;
   private boolean showCheckBoxes = true;
   private boolean checkChildren = true;
   private List<TreePath> savedExpansion;
   private Map<TreePath, Boolean> frozenExpansion;
   private boolean updatesEnabled = true;
   private boolean selectionModelInstalled;

   /** The listener that toggles the check boxes; made by {@link #createCheckHandler()}. */
   protected MouseListener checkHandler;

   /** What the script recorder writes for this tree instead of the generated line, when set. */
   protected String scriptText;
   protected Object scriptSource;
   protected boolean scriptLocked;
   /** The comment that the recorder writes for a change of this tree, and whether repeats are dropped. */
   protected String scriptName;
   protected boolean scriptContext = true;

   /** A tree with an empty model until one is set (as a check box tree starts with a model). */
   public BaseCheckTree(Resource resource) {
      // The root is null, so the tree shows no rows.
      this(new javax.swing.tree.DefaultTreeModel(null), resource);
   }

   public BaseCheckTree(TreeModel model, Resource resource) {
      super(model);
      this.resource = resource;
      initialize();
   }

   /** A tree of the values (see {@link javax.swing.JTree#JTree(Vector)}). */
   public BaseCheckTree(Vector<?> values, Resource resource) {
      super(values);
      this.resource = resource;
      initialize();
   }

   private void initialize() {
      // Without a resource the tree keeps no name.
      if (resource != null) {
         setName(resource.getKey());
      }
      setRolloverEnabled(true);
      // The handler is made before it is installed; the base tree makes none, so nothing is added.
      createCheckHandler();
      installCheckListeners();
   }

   // ---------------------------------------------------------------------------------------------
   // Check boxes

   /** Subclasses make their {@link #checkHandler} here; the base tree has none. */
   protected void createCheckHandler() {
   }

   /** Adds the check handler to the tree's mouse listeners. */
   protected void installCheckListeners() {
      if (checkHandler != null) {
         addMouseListener(checkHandler);
      }
   }

   public boolean isShowCheckBoxes() {
      return showCheckBoxes;
   }

   /** With false the boxes are not shown to the user to click: the check handler is taken off. */
   public void setShowCheckBoxes(boolean show) {
      // Returns when unchanged, since addMouseListener would add the same handler a second time.
      if (show == showCheckBoxes) {
         return;
      }
      showCheckBoxes = show;
      if (checkHandler != null) {
         if (show) {
            addMouseListener(checkHandler);
         } else {
            removeMouseListener(checkHandler);
         }
      }
      repaint();
   }

   @Override
   public Resource getResource() {
      return resource;
   }

   // ---------------------------------------------------------------------------------------------
   // Model and quick filter

   /** Shows the model through the quick filter field: {@link #getModel()} is its display model. */
   @Override
   public void setModel(TreeModel model) {
      // Null and filterable models are set as they are, so a display model set again is not
      // wrapped in a second filter.
      if (model == null || model instanceof FilterableTreeModel) {
         super.setModel(model);
         return;
      }
      // The given model becomes the filter's source; the tree shows the filter's display model.
      getQuickFilterField().setTreeModel(model);
      super.setModel(getQuickFilterField().getDisplayTreeModel());
   }

   /** Installs the model that is given as an object. */
   public void setModelFromObject(Object model) {
      // A value that is not a TreeModel throws ClassCastException.
      setModel((TreeModel) model);
   }

   public void applyModel(Object model) {
      setModel((TreeModel) model);
   }

   public QuickTreeFilterField getQuickFilterField() {
      // Made on first use, which can be during the JTree constructor's call of setModel.
      if (quickFilterField == null) {
         quickFilterField = new QuickTreeFilterField();
         quickFilterField.setTree(this);
      }
      return quickFilterField;
   }

   public QuickTreeFilterField getFilterField() {
      return getQuickFilterField();
   }

   /** The model that the tree shows: the filter's view of the model it was given. */
   public FilterableTreeModel getFilterModel() {
      return getQuickFilterField().getDisplayTreeModel();
   }

   // ---------------------------------------------------------------------------------------------
   // Filters (the tree as a filterable component)

   @Override
   public void addFilter(Filter filter) {
      getFilterModel().addFilter(filter);
      // Each change refreshes the display model so the rows show the new filters at once.
      getFilterModel().refresh();
   }

   @Override
   public void removeFilter(Filter filter) {
      getFilterModel().removeFilter(filter);
      getFilterModel().refresh();
   }

   @Override
   public void clearFilters() {
      getFilterModel().clearFilters();
      getFilterModel().refresh();
   }

   @Override
   public void setFiltersApplied(boolean filtersApplied) {
      getFilterModel().setFiltersApplied(filtersApplied);
   }

   /** The objects of the shown rows that hold the object (one for each such row). */
   @Override
   public Collection<DataObject> getItemsFor(DataObject object) {
      List<DataObject> items = new ArrayList<DataObject>();
      // Only shown rows are searched: rows under collapsed nodes are not counted.
      for (int row = 0; row < getRowCount(); row++) {
         TreePath path = getPathForRow(row);
         DataObject item = path == null ? null : getDataObject(path);
         if (item != null && item.equals(object)) {
            items.add(item);
         }
      }
      return items;
   }

   /** A change of what the filters take as input: the filters are applied again. */
   @Override
   public void onPropertyChange(PropertyChangeEvent evt) {
      getFilterModel().refresh();
   }

   /** How many rows the tree shows through the filters. */
   @Override
   public int getMatchCount() {
      // Rows under collapsed nodes are not counted.
      return getRowCount();
   }

   /** Runs the action on a double click on a row or on Enter. */
   @Override
   public void addActivationAction(final Runnable action) {
      // Each call adds new listeners, so calling twice runs the action twice.
      addMouseListener(new java.awt.event.MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent e) {
            // Only a left double click on a row runs the action; clicks on empty space do nothing.
            if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && getPathAt(e.getPoint()) != null) {
               action.run();
            }
         }
      });
      addKeyListener(new java.awt.event.KeyAdapter() {
         @Override
         public void keyPressed(java.awt.event.KeyEvent e) {
            if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
               // Consumed so the tree's key bindings for Enter do not act as well.
               e.consume();
               action.run();
            }
         }
      });
   }

   // ---------------------------------------------------------------------------------------------
   // Selection model hooks

   /** Subclasses install a selection model of their own here; it runs once the tree is shown. */
   public void setupSelectionModel() {
   }

   public void initSelectionModel() {
   }

   @Override
   public void addNotify() {
      super.addNotify();
      // Runs on the first addNotify only, so taking the tree out and adding it again keeps the
      // selection model; setup comes before init.
      if (!selectionModelInstalled) {
         selectionModelInstalled = true;
         setupSelectionModel();
         initSelectionModel();
      }
   }

   // ---------------------------------------------------------------------------------------------
   // Values of the paths (check states)

   /** Where the values of the paths are kept; a map of its own unless one is set. */
   public void setStateStore(TreeStateStore store) {
      stateStore = store;
   }

   public TreeStateStore getStateStore() {
      return stateStore;
   }

   public Object getNodeValue(TreePath path) {
      return stateStore.getState(path);
   }

   public void setNodeValue(TreePath path, Object value) {
      Object old = stateStore.setState(path, value);
      // Fires only when the value changed by equals. The old value is passed as null so
      // PropertyChangeSupport never drops the event, even for the same path twice in a row.
      if (old != value && (old == null || !old.equals(value))) {
         firePropertyChange(CHECK_PROPERTY, null, path);
      }
   }

   /** The property whose changes tell that a path was checked or unchecked (the new value is the path). */
   public static final String CHECK_PROPERTY = "checkState";

   /** The listener hears of every path checked or unchecked (property CHECK_PROPERTY, the path as new value). */
   public void addCheckListener(java.beans.PropertyChangeListener listener) {
      addPropertyChangeListener(CHECK_PROPERTY, listener);
   }

   public void removeCheckListener(java.beans.PropertyChangeListener listener) {
      removePropertyChangeListener(CHECK_PROPERTY, listener);
   }

   /**
    * Makes the rows follow the shared selection of the design: a selection model that shows what
    * the selection holds and passes the tree's selections to it. The owner is the view of the tree.
    */
   public void bindSelection(ui.data.prefs.CellSelection selection, Object owner) {
      // A null selection changes nothing; a binding made before stays.
      if (selection == null) {
         return;
      }
      ui.utils.SyncTreeSelectionModel model = new ui.utils.SyncTreeSelectionModel(this, selection);
      setSelectionModel(model);
      selection.attach(model);
      selectionOwner = owner;
   }

   /** Makes the rows follow the shared selection (see bindSelection). */
   public void attachSelection(ui.data.prefs.CellSelection selection, Object owner) {
      bindSelection(selection, owner);
   }

   /** The view whose selection the tree follows (see bindSelection); null while it follows none. */
   private Object selectionOwner;

   public Object getSelectionOwner() {
      return selectionOwner;
   }

   /** Selects the row under the mouse, unless it is selected already (so a multiple selection stays). */
   public void selectRowAt(MouseEvent event) {
      TreePath path = getPathForLocation(event.getX(), event.getY());
      if (path != null && !isPathSelected(path)) {
         setSelectionPath(path);
      }
   }

   /** The state store of a tree that was given none: a map by path. */
   private static final class MapStateStore implements TreeStateStore {

      private final Map<TreePath, Object> states = new HashMap<TreePath, Object>();

      @Override
      public Object getState(TreePath path) {
         return states.get(path);
      }

      @Override
      public Object setState(TreePath path, Object state) {
         // A null state removes the entry, so the map holds no nulls; the previous state is
         // returned either way.
         return state == null ? states.remove(path) : states.put(path, state);
      }

      @Override
      public void clear() {
         states.clear();
      }
   }

   /**
    * Sets the check state of the path and repaints its row. While children follow their parent
    * (setCheckChildren), checking or unchecking a node does the same to all nodes below it.
    */
   public void setChecked(TreePath path, TriState state) {
      setNodeValue(path, state);
      Rectangle bounds = getPathBounds(path);
      if (bounds != null) {
         repaint(bounds);
      }
      // Only True and False spread to the children; any other state stays on the node. The walk
      // follows getModel(), the filter's display model, so nodes filtered out are not changed.
      if (checkChildren && (state == TriState.True || state == TriState.False) && getModel() != null) {
         Object node = path.getLastPathComponent();
         for (int i = 0; i < getModel().getChildCount(node); i++) {
            // Each child fires its own check event and repaints its own row.
            setChecked(path.pathByAddingChild(getModel().getChild(node, i)), state);
         }
      }
   }

   /** Whether checking or unchecking a node does the same to the nodes below it. */
   public boolean isCheckChildren() {
      return checkChildren;
   }

   public void setCheckChildren(boolean checkChildren) {
      this.checkChildren = checkChildren;
   }

   // ---------------------------------------------------------------------------------------------
   // Nodes and rows

   public TreePath getPathAt(Point point) {
      return getPathForLocation(point.x, point.y);
   }

   /** The node under the point, or null over empty space. */
   public Object getNodeAt(Point point) {
      TreePath path = getPathAt(point);
      return path == null ? null : path.getLastPathComponent();
   }

   public Object getNodeAt(MouseEvent event) {
      return getNodeAt(event.getPoint());
   }

   /** The row under the pointer while rollover is on, or null. */
   public TreePath getRolloverPath() {
      Object rollover = getClientProperty(RolloverProducer.ROLLOVER_KEY);
      // The rollover point's y is the row; it is negative while the pointer is off the rows.
      if (!(rollover instanceof Point) || ((Point) rollover).y < 0) {
         return null;
      }
      return getPathForRow(((Point) rollover).y);
   }

   public Object getRolloverNode() {
      TreePath path = getRolloverPath();
      return path == null ? null : path.getLastPathComponent();
   }

   /** The data object of the path's node: the node itself, or the user object of a tree node. */
   public DataObject getDataObject(TreePath path) {
      return dataObjectOf(path.getLastPathComponent());
   }

   private static DataObject dataObjectOf(Object node) {
      if (node instanceof DataObject) {
         return (DataObject) node;
      }
      if (node instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode) node).getUserObject() instanceof DataObject) {
         return (DataObject) ((DefaultMutableTreeNode) node).getUserObject();
      }
      return null;
   }

   /** The first shown row whose node holds the object, or -1. */
   public int rowOf(DataObject object) {
      for (int row = 0; row < getRowCount(); row++) {
         TreePath path = getPathForRow(row);
         // A null object never matches, so it gives -1.
         if (path != null && object != null && object.equals(getDataObject(path))) {
            return row;
         }
      }
      return -1;
   }

   /** How many nodes of the model, shown or not, hold the object. */
   public int countMatches(DataObject object) {
      Object root = getModel() == null ? null : getModel().getRoot();
      return root == null || object == null ? 0 : countMatches(root, object);
   }

   private int countMatches(Object node, DataObject object) {
      // Collapsed nodes count too; each node equal to the object counts once.
      int count = object.equals(dataObjectOf(node)) ? 1 : 0;
      for (int i = 0; i < getModel().getChildCount(node); i++) {
         count += countMatches(getModel().getChild(node, i), object);
      }
      return count;
   }

   /** The text of a node in its row: the text of its user object. */
   public String getNodeText(DefaultMutableTreeNode node, boolean selected, boolean expanded) {
      Object value = node.getUserObject();
      // A node with no user object shows empty text.
      return value == null ? "" : value.toString();
   }

   @Override
   public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row,
         boolean hasFocus) {
      if (value instanceof DefaultMutableTreeNode) {
         return getNodeText((DefaultMutableTreeNode) value, selected, expanded);
      }
      return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
   }

   // ---------------------------------------------------------------------------------------------
   // Expansion and scrolling

   /** Expands the root and each of its children. */
   public void expandFirstLevel() {
      Object root = getModel() == null ? null : getModel().getRoot();
      if (root == null) {
         return;
      }
      TreePath rootPath = new TreePath(root);
      expandPath(rootPath);
      for (int i = 0; i < getModel().getChildCount(root); i++) {
         Object child = getModel().getChild(root, i);
         // Leaves are skipped, and only the root's direct children are expanded, not theirs.
         if (!getModel().isLeaf(child)) {
            expandPath(rootPath.pathByAddingChild(child));
         }
      }
   }

   /** Notes the expanded rows, for {@link #restoreExpandedState()} after the model is rebuilt. */
   public void saveExpandedState() {
      // The list is reset even with no root, so a later restore expands no old rows.
      savedExpansion = new ArrayList<TreePath>();
      Object root = getModel() == null ? null : getModel().getRoot();
      if (root == null) {
         return;
      }
      // getExpandedDescendants gives null when the root is not expanded, hence the null check.
      Enumeration<TreePath> expanded = getExpandedDescendants(new TreePath(root));
      while (expanded != null && expanded.hasMoreElements()) {
         savedExpansion.add(expanded.nextElement());
      }
   }

   /** Expands again the rows noted by {@link #saveExpandedState()} whose nodes are still there. */
   public void restoreExpandedState() {
      if (savedExpansion == null) {
         return;
      }
      for (TreePath path : savedExpansion) {
         // Paths are matched by node text because a rebuilt model has new node objects that an old
         // path would not equal.
         TreePath current = findByTexts(path);
         if (current != null) {
            expandPath(current);
         }
      }
      // Cleared so a second restore does nothing until the next save.
      savedExpansion = null;
   }

   public void saveExpansionState() {
      saveExpandedState();
   }

   public void restoreExpansionState() {
      restoreExpandedState();
   }

   /** The path of the model whose nodes have the texts of the nodes of the given path, or null. */
   private TreePath findByTexts(TreePath path) {
      Object node = getModel() == null ? null : getModel().getRoot();
      // The root's text must match too, else nothing is restored for that path.
      if (node == null || !String.valueOf(node).equals(String.valueOf(path.getPathComponent(0)))) {
         return null;
      }
      TreePath found = new TreePath(node);
      for (int level = 1; level < path.getPathCount(); level++) {
         String text = String.valueOf(path.getPathComponent(level));
         Object match = null;
         // Among siblings with the same text the first one wins.
         for (int i = 0; i < getModel().getChildCount(node) && match == null; i++) {
            Object child = getModel().getChild(node, i);
            if (text.equals(String.valueOf(child))) {
               match = child;
            }
         }
         if (match == null) {
            return null;
         }
         found = found.pathByAddingChild(match);
         node = match;
      }
      return found;
   }

   /** Holds back the expanding and collapsing of rows until {@link #thawExpansion()}. */
   public void freezeExpansion() {
      // A second freeze keeps the requests held so far.
      if (frozenExpansion == null) {
         frozenExpansion = new LinkedHashMap<TreePath, Boolean>();
      }
   }

   /** Expands and collapses the rows as asked while the expansion was frozen. */
   public void thawExpansion() {
      Map<TreePath, Boolean> held = frozenExpansion;
      // Cleared before the replay, so these calls reach JTree instead of being held again.
      frozenExpansion = null;
      if (held == null) {
         return;
      }
      for (Map.Entry<TreePath, Boolean> entry : held.entrySet()) {
         setExpandedState(entry.getKey(), entry.getValue());
      }
   }

   @Override
   protected void setExpandedState(TreePath path, boolean state) {
      if (frozenExpansion != null) {
         // Removed first so a repeated path moves to the end, since putting a key again in a
         // LinkedHashMap keeps its old place. Example: expand A, expand B, collapse A replays as
         // expand B, collapse A; only the last request for a path remains.
         frozenExpansion.remove(path);
         frozenExpansion.put(path, state);
         return;
      }
      super.setExpandedState(path, state);
   }

   /** Expands the rows above the node and scrolls the pane so that its row shows. */
   public void scrollToNode(DefaultMutableTreeNode node, JScrollPane scrollPane) {
      TreePath path = new TreePath(node.getPath());
      // makeVisible expands the parents. The bounds are null when the path is not in the display
      // model, for one when it is filtered out, and then nothing scrolls.
      makeVisible(path);
      Rectangle bounds = getPathBounds(path);
      if (bounds == null) {
         return;
      }
      // The bounds are in the tree's coordinates and are converted to the viewport's when the pane
      // shows this tree.
      if (scrollPane != null && scrollPane.getViewport().getView() == this) {
         scrollPane.getViewport().scrollRectToVisible(
               SwingUtilities.convertRectangle(this, bounds, scrollPane.getViewport()));
      } else {
         scrollRectToVisible(bounds);
      }
   }

   /** Shows the node's row in the pane and selects it. */
   public void revealNode(DefaultMutableTreeNode node, JScrollPane scrollPane) {
      scrollToNode(node, scrollPane);
      setSelectionPath(new TreePath(node.getPath()));
   }

   /** Turns repainting off while the model is rebuilt; turning it on again repaints the tree. */
   public void setUpdatesEnabled(boolean enabled) {
      updatesEnabled = enabled;
      if (enabled) {
         // Runs after the flag is set, so this repaint goes through.
         repaint();
      }
   }

   @Override
   public void repaint(long time, int x, int y, int width, int height) {
      // repaint() and repaint(Rectangle) come through here, so all repainting is dropped while
      // updates are off.
      if (updatesEnabled) {
         super.repaint(time, x, y, width, height);
      }
   }

   /** True while the model is being rebuilt: the repainting or the expansion is held back. */
   public boolean isBusy() {
      return !updatesEnabled || frozenExpansion != null;
   }

   /** Fits the width of the tree to its rows: a width that was set is dropped for the rows' own. */
   public void autoAdjust() {
      // A null preferred size makes the tree compute it from its rows again; treeDidChange lays it
      // out again.
      setPreferredSize(null);
      treeDidChange();
   }

   /** Lets go of the model, the path values and the held expansion. */
   public void cleanup() {
      // A store set through setStateStore is cleared too, for every other holder of it.
      stateStore.clear();
      savedExpansion = null;
      frozenExpansion = null;
      if (quickFilterField != null) {
         // The filter field lets go of its source model before the tree drops the display model.
         quickFilterField.setTreeModel(null);
      }
      super.setModel(null);
   }

   // ---------------------------------------------------------------------------------------------
   // Tooltips and drag scrolling

   /** The tooltips of the tree come from the source (none: the tree's own). */
   public void setTooltipSource(TooltipSource source) {
      tooltipSource = source;
      if (source != null) {
         // Setting null later leaves the tree registered; the tooltips then come from the tree's
         // own text.
         ToolTipManager.sharedInstance().registerComponent(this);
      }
   }

   @Override
   public String getToolTipText(MouseEvent event) {
      return tooltipSource != null ? tooltipSource.getTooltipText(event) : super.getToolTipText(event);
   }

   /** Scrolls the rows near the point into view, so that a drag near the edge moves the tree. */
   @Override
   public void autoscroll(Point point) {
      int row = getClosestRowForLocation(point.x, point.y);
      if (row < 0) {
         return;
      }
      Rectangle visible = getVisibleRect();
      // Example with margin 12 and a visible part from y 100, 200 high: a point at 105 (above 112)
      // shows the row above, one at 290 (from 288 on) shows the row below; the target stays
      // between 0 and the last row.
      int target = point.y < visible.y + AUTOSCROLL_MARGIN ? Math.max(0, row - 1)
            : point.y >= visible.y + visible.height - AUTOSCROLL_MARGIN ? Math.min(getRowCount() - 1, row + 1) : row;
      scrollRowToVisible(target);
   }

   @Override
   public Insets getAutoscrollInsets() {
      Rectangle visible = getVisibleRect();
      Rectangle bounds = getBounds();
      // Each inset is the part hidden beyond that edge plus the margin, so the scrolling zone is
      // the 12 pixel band inside the visible edge. Example: tree 1000 high, visible from 300, 200
      // high: top 312, bottom 512.
      return new Insets(visible.y + AUTOSCROLL_MARGIN, visible.x + AUTOSCROLL_MARGIN,
            bounds.height - visible.y - visible.height + AUTOSCROLL_MARGIN,
            bounds.width - visible.x - visible.width + AUTOSCROLL_MARGIN);
   }

   // ---------------------------------------------------------------------------------------------
   // Script recording

   @Override
   public void runLater(Runnable runnable) {
      SwingUtilities.invokeLater(runnable);
   }

   /** Runs the action now on the event thread, else later on it. */
   public void runAction(Runnable runnable) {
      if (SwingUtilities.isEventDispatchThread()) {
         // On the event thread the action runs at once, before this returns.
         runnable.run();
      } else {
         runLater(runnable);
      }
   }

   @Override
   public String getSourceName() {
      return getName();
   }

   /**
    * The line the script recorder writes for a change of this tree: the text set for it, else the
    * text of its script source; nothing while the script is locked.
    */
   public String getScriptLine() {
      // The lock wins over a set text, and a set text over the script source.
      if (scriptLocked) {
         return "";
      }
      if (scriptText != null) {
         return scriptText;
      }
      return scriptSource == null ? "" : scriptSource.toString();
   }
}
