/*
 * Abstract panel that shows items as a checkable tree and keeps the tree's selection in step with
 * a shared CellSelection of DataObjects. Subclasses build the tree in createView and map between
 * paths, rows and items through the abstract hooks. This class wraps the tree in a scroll pane
 * when asked, installs one mouse handler and, if dragging is on, a transfer handler, and registers
 * with ActionRunner. Type 1 framework events buffer items, and a later type 7 event expands them
 * and scrolls to the first one found. Filter model changes expand rows so that matches show.
 */
package ui.panel.selection;

import com.jidesoft.tree.FilterableTreeModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.border.Border;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.boards.widgets.FilterableComponent;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataModel;
import ui.data.prefs.DataObject;
import ui.frmwork.ColorKey;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.resources.Resource;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.text.TextProvider;
import ui.utils.swing.tree.BaseCheckTree;
import ui.utils.swing.tree.TreeNavigator;
import ui.views.SelectablePanel;

public abstract class AbstractSelectableTreePanel extends ListPanelBase implements TreeModelListener,
                            ClusterEventListener, FrameworkListener, ActionSource, TextProvider, SelectablePanel {
   /**
    * Items buffered from type 1 events until the next type 7 event; capped at 50.
    */
   private ArrayList<DataObject> pendingNodes = new ArrayList<>();
   private Component overlayComponent;
   public BaseCheckTree tree;
   protected ScrollPaneFactory scrollPane;
   protected Preferences colorScheme;
   /**
    * Row of the first buffered item found while handling a type 7 event; -1 means none yet.
    */
   private int pendingRow = -1;
   private boolean autoExpand = true;
   boolean locked;
   public CellSelection selectionState;
   protected DataModel dataSource;
   boolean editing;
   MouseEvent lastMouseEvent;
   Runnable callback;
   /** The status line of the filter; visible while a filter text narrows the tree. */
   protected final javax.swing.JComponent popupPanel = getFilterStatus();

   protected AbstractSelectableTreePanel(Resource owner) {
      this(true, true, owner);
   }

   /**
    * initLayout calls createView, which subclasses override, while this constructor is still
    * running, so subclass field initializers have not run when createView executes.
    */
   protected AbstractSelectableTreePanel(boolean scrollable, boolean fill, Resource owner) {
      super(owner);
      this.initLayout(scrollable, fill);
   }

   /**
    * colorScheme is already set when createView runs. installListeners comes last because it
    * checks scrollPane, which the branch below sets only for scrollable panels.
    */
   private void initLayout(boolean scrollable, boolean fill) {
      this.setLayout(new BorderLayout());
      this.colorScheme = Preferences.getInstance();
      this.tree = this.createView();
      // A transfer handler is installed only if the tree returned by createView already has
      // dragging enabled.
      if(this.tree.getDragEnabled()) {
         this.tree.setTransferHandler(this.createTransferHandler());
      }

      if(scrollable) {
         this.scrollPane = new ScrollPaneFactory(this.tree, fill);
         this.scrollPane.setAutoscrolls(true);
         this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
         if(LookAndFeelManager.isSynthetica()) {
            SwingUtils.styleScrollPane(this.scrollPane);
         }

         this.add(this.scrollPane, "Center");
      } else {
         this.add(this.tree, "Center");
      }

      this.installListeners();
      ActionRunner.register(this);
   }

   protected abstract BaseCheckTree createView();

   public abstract void onDispose();

   protected abstract void expandNode(DataObject item);

   protected abstract DataObject nodeForPath(TreePath path);

   protected abstract Integer rowIndexOf(DataObject item);

   public abstract ArrayList<DataObject> collectItems();

   protected abstract void populatePopupMenu(JPopupMenu menu);

   public abstract Icon iconFor(DataObject item);

   public abstract boolean isSelectable(DataObject item);

   /**
    * One handler object serves both clicks and motion, so an override of createMouseListener must
    * return an object that also implements MouseMotionListener, or the cast fails.
    */
   protected void installListeners() {
      MouseListener listener = this.createMouseListener();
      this.tree.addMouseListener(listener);
      this.tree.addMouseMotionListener((MouseMotionListener) listener);
      if(this.scrollPane != null) {
         this.scrollPane.addMouseListener(listener);
      }

      this.addMouseListener(listener);
   }

   protected MouseListener createMouseListener() {
      return new TreePanelMouseHandler(this);
   }

   protected void registerSelectionListener() {
      this.getSelectionState().attach(this);
   }

   public void handleMouseClick(MouseEvent e) {
      TreePath tp = this.getView().getPathAt(e.getPoint());
      if(tp != null) {
         DataObject dos = this.safeItemForPath(tp);
         this.selectPath(tp, dos);
      }
   }

   /**
    * Clicking an item that is already selected leaves the selection unchanged, so a
    * multi-selection survives. Otherwise the shared selection is cleared, reset and finished with
    * this panel as the source, and then the path is added to the tree's own selection model.
    */
   public void selectPath(TreePath tp, DataObject dos) {
      CellSelection managed = this.getSelectionState();
      if(managed == null) {
         return;
      }

      if(!managed.getSelectedSet().contains(dos)) {
         managed.clearSelection();
         managed.resetSelection(this);
         managed.finishSelection(this);
         this.getView().getSelectionModel().addSelectionPath(tp);
      }
   }

   public DataObject getLeadItem() {
      // The lead row is -1 when nothing is selected; any row outside 0 to rowCount-1 gives null.
      int row = this.tree.getSelectionModel().getLeadSelectionRow();
      int rows = this.tree.getRowCount();
      return row >= 0 && row < rows?this.itemAtRow(row):null;
   }

   /**
    * Only IndexOutOfBoundsException from nodeForPath is turned into null; other exceptions reach
    * the caller.
    */
   private DataObject safeItemForPath(TreePath path) {
      DataObject dos;
      try {
         dos = this.nodeForPath(path);
      } catch (IndexOutOfBoundsException ex) {
         dos = null;
      }

      return dos;
   }

   private DataObject itemAtRow(int i) {
      TreePath tp = this.tree.getPathForRow(i);
      return this.safeItemForPath(tp);
   }

   /**
    * Rows that map to no item are skipped, so the list can be shorter than the number of selected
    * rows.
    */
   public ArrayList<DataObject> getSelectedItems() {
      ArrayList list = new ArrayList();
      int[] rows = this.tree.getSelectionRows();

      // getSelectionRows can return null when the tree has no selection; the list is then empty.
      if(rows == null) {
         return list;
      }

      for(int row : rows) {
         DataObject dos = this.itemAtRow(row);
         if(dos != null) {
            list.add(dos);
         }
      }

      return list;
   }

   public ScrollPaneFactory getScrollPane() {
      return this.scrollPane;
   }

   public BaseCheckTree getView() {
      return this.tree;
   }

   public CellSelection getSelectionState() {
      return this.selectionState;
   }

   public DataModel getDataSource() {
      return this.dataSource;
   }

   public int getRowCount() {
      return this.tree.getRowCount();
   }

   protected Border borderForRow(int rowCount) {
      return null;
   }

   @Override
   public Component getSourceComponent() {
      return this.overlayComponent;
   }

   public void setEditing(boolean editing) {
      this.editing = editing;
   }

   public void setOverlayComponent(Component overlayComponent) {
      this.overlayComponent = overlayComponent;
   }

   public void setAutoExpand(boolean autoExpand) {
      this.autoExpand = autoExpand;
   }

   public boolean isSelectionAllowed() {
      return true;
   }

   /**
    * Needs a scrollable panel, as scrollPane is null otherwise. The maximum is read when the
    * deferred task runs, not at call time.
    */
   public void scrollToBottom() {
      final JScrollBar scrollBar = this.scrollPane.getVerticalScrollBar();
      if (scrollBar != null) {
         SwingUtilities.invokeLater(() -> scrollBar.setValue(scrollBar.getMaximum()));
      }
   }

   public void scrollToTop() {
      SwingUtilities.invokeLater(() -> scrollPane.getViewport().setViewPosition(new Point(0, 0)));
   }

   public void scrollToRow(int row) {
      if(this.scrollPane != null) {
         TreeNavigator.scrollToPath(this.tree, this.tree.getPathForRow(row), false);
      }

   }

   @Override
   public boolean isEmpty() {
      return this.getRowCount() == 0;
   }

   /**
    * Teardown order: leave the resource bus, detach from the selection state, unregister from
    * config notifications, let the subclass release its parts in onDispose, then run the base
    * cleanup.
    */
   @Override
   public void cleanup() {
      ResourceRegistry.getResourceBus().unsubscribe(this);
      if(this.getSelectionState() != null) {
         this.getSelectionState().detach(this);
         this.getSelectionState().detach(this);
      }
      ConfigRegistry.getNotifier().unregister(this);
      this.onDispose();
      super.cleanup();
   }

   /**
    * The border and background are recomputed on every paint from the row count and the window
    * background preference, so a changed color shows at the next repaint.
    */
   @Override
   public void paint(Graphics g) {
      this.setBorder(this.borderForRow(this.tree.getRowCount()));
      Color bg = this.colorScheme.getColor(ColorKey.WINDOW_BACKGROUND);
      if(this.scrollPane != null) {
         this.scrollPane.getViewport().setBackground(bg);
      }

      this.setBackground(bg);
      super.paint(g);
   }

   protected void setLocked(boolean locked) {
      this.locked = locked;
   }

   protected DataObject itemAtPoint(Point loc) {
      Object node = this.tree.getNodeAt(loc);
      if(node != null && node instanceof DefaultMutableTreeNode) {
         Object data = ((DefaultMutableTreeNode)node).getUserObject();
         return data instanceof DataObject?(DataObject)data:null;
      } else {
         return null;
      }
   }

   protected void onItemsAdded(DataObject parent, Collection<DataObject> coll) {
   }

   protected Collection<DataObject> getChildItems(DataObject parent) {
      return null;
   }

   protected TransferHandler createTransferHandler() {
      return new TreePanelTransferHandler(this);
   }

   /**
    * Type 7 and type 85 events repaint the panel whatever their source. The rest of the handling
    * skips events raised by this panel or its tree.
    */
   @Override
   public void accepts(FrameworkEvent event) {
      int type = event.getType();
      if(type == 7 || type == 85) {
         this.repaint();
      }

      Collection coll;
      DataObject item;
      if(event.getSource() != this && event.getSource() != this.getView()) {
         // The event object is a collection of items. They are buffered until the buffer holds 50;
         // after that the rest are dropped.
         if(type == 1) {
            coll = (Collection)event.getObject();
            Iterator iterator = coll.iterator();

            while(iterator.hasNext()) {
               item = (DataObject)iterator.next();
               if(this.pendingNodes.size() >= 50) {
                  return;
               }

               this.pendingNodes.add(item);
            }
         } else if(type == 7) {
            Integer rowIndex;
            // Buffered items are handled only when fewer than 50 are held, so a full buffer is
            // cleared without expanding or scrolling. Example: with a buffer of A, B and C, where
            // A is not selectable, B is at row 4 and C at row 9, B and C are expanded when
            // autoExpand is set. pendingRow becomes 4, the tree scrolls to row 4, and pendingRow
            // goes back to -1.
            if(this.pendingNodes.size() < 50) {
               Iterator iterator = this.pendingNodes.iterator();

               while(iterator.hasNext()) {
                  DataObject pending = (DataObject)iterator.next();
                  if(this.isSelectable(pending)) {
                     if(this.autoExpand) {
                        this.expandNode(pending);
                     }

                     rowIndex = this.rowIndexOf(pending);
                     // The pendingRow < 0 test keeps the first row found; later items do not move
                     // it.
                     if(rowIndex != null && rowIndex.intValue() >= 0 && this.pendingRow < 0) {
                        this.pendingRow = rowIndex.intValue();
                     }
                  }
               }
            }

            this.pendingNodes.clear();
            if(this.pendingRow >= 0 && this.autoExpand) {
               this.scrollToRow(this.pendingRow);
            }

            this.pendingRow = -1;
         } else if(type == 85) {
            this.tree.repaint();
         }
      }

   }

   @Override
   public void onEvent(ConfigNotification note) {
   }

   @Override
   public void treeNodesChanged(TreeModelEvent e) {
      // Reacts only to changes from the filter model while the filter status line is showing.
      if(e.getSource() == this.getFilterModel() && this.popupPanel.isVisible()) {
         this.refreshNodes();
      }

   }

   /**
    * Shows the nodes that pass the filter: while a filter text narrows the tree every row is
    * expanded, so matches deep in it show; the status line then tells how many rows there are.
    */
   protected void refreshNodes() {
      if (this.isFiltering()) {
         // getRowCount is read on each pass because expanding a row adds its children below it. If
         // row 0 opens three children, the count grows from 1 to 4 and the loop goes on into them.
         // The 5000 bound stops the loop on very large trees.
         for (int row = 0; row < this.tree.getRowCount() && row < 5000; row++) {
            this.tree.expandRow(row);
         }
      }
      this.updateFilterStatus();
   }

   public FilterableTreeModel getFilterModel() {
      return this.tree.getFilterModel();
   }

   @Override
   public FilterableComponent getFilterableList() {
      return this.tree;
   }

   /**
    * Removing before adding keeps repeated calls from registering this panel twice.
    */
   protected void rebindModel() {
      FilterableTreeModel model = this.getFilterModel();
      if(model != null) {
         model.removeTreeModelListener(this);
         model.addTreeModelListener(this);
      }

   }

   public static boolean isPanelAncestor(Component c) {
      return ComponentFinder.hasParentOfClass(c, AbstractSelectableTreePanel.class);
   }

   public static AbstractSelectableTreePanel findPanel(Component start) {
      return (AbstractSelectableTreePanel) ComponentFinder.findAncestorInstance(start, AbstractSelectableTreePanel.class);
   }

   @Override
   public void runLater(Runnable runnable) {
      this.callback = runnable;
   }

   /**
    * Names the action source from the view and lastMouseEvent, the mouse event last stored on this
    * panel.
    */
   @Override
   public String getSourceName() {
      return RobotScriptWriter.mouseComment(this.getView(), this.lastMouseEvent);
   }
}
