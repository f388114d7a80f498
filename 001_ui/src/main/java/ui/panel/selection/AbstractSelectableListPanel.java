/*
 * A scrollable, filterable list panel whose selection lives in a shared CellSelection handler
 * rather than in Swing. The constructor builds the list through the subclass's createList, wraps
 * it in a scroll pane and installs a popup mouse listener. attachToHandler then attaches to the
 * handler and installs a BoundSelectionModel, which reads and writes that handler. During a drag
 * the model is swapped for a HoverSelectionModel, dragOver records the hovered drop item in the
 * data field, and finishing a drop or leaving restores a bound model. Framework events from other
 * sources buffer items and, on a later event, notify the subclass and scroll to the first match.
 */
package ui.panel.selection;

import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.list.ListModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;

import ui.data.prefs.BlockKind;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataModel;
import ui.data.prefs.DataObject;
import ui.frmwork.ColorKey;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.cluster.ClusterRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.filterlist.FilterList;
import ui.utils.swing.text.TextProvider;
import ui.utils.table.TableHelper;
import ui.views.SelectablePanel;

/**
 * Subclasses implement specific types of objects as well as behaviors related to those object types.
 *
 */
public abstract class AbstractSelectableListPanel extends ListPanelBase implements DropTargetListener,
        ClusterEventListener, FrameworkListener, ActionSource, TextProvider, SelectablePanel {
    /**
     * Holds the model swapped out by toggleSelectionModel so it can be put back; it starts as the
     * no-selection model.
     */
    private ListSelectionModel   savedSelectionModel = TableHelper.NO_SELECTION_MODEL;
    /**
     * Items from type 1 events of other sources, kept until the next type 7 event handles and
     * clears them; accepts caps the buffer at 50.
     */
    private ArrayList<DataObject> pendingItems = new ArrayList<>();

    private         Component        focusComponent;
    public          FilterList       list;
    protected       JScrollPane      scrollPane;
    protected       Preferences      theme;
    /**
     * First row matched while handling a type 7 event; -1 means no match yet, and accepts resets
     * it to -1 after scrolling.
     */
    private         int              dropIndex     = -1;
    /**
     * When false, accepts neither calls onItemChanged nor scrolls to the matched row.
     */
    private         boolean          notifyEnabled = true;
    /**
     * Item under the drag pointer that would accept a drop; set by dragOver, cleared on rejection
     * or drop, and read by HoverSelectionModel to highlight that row.
     */
    DataObject                data;
    /**
     * Last pointer location handled by dragOver, used to skip repeated events at one spot; cleared
     * when a drop finishes.
     */
    private         Point            lastDragPoint;
    protected       CellSelection    selectionHandler;
    /**
     * When true, accepts also searches the visible rows for unmatched pending items, and
     * BoundSelectionModel counts pending selections as selected.
     */
    boolean                          multiSelect   = false;
    protected       DataModel        dataModel;

    /**
     * The protected Constructor must assign the dataModel and selectionHandler fields.
     */
    protected AbstractSelectableListPanel(Resource targetResource) {
        super(targetResource);

        setLayout(new BorderLayout());

        theme = Preferences.getInstance();
        // createList is called from this constructor, so a subclass override runs before that
        // subclass's own field initializers.
        list = createList();
        // The renderer asks this panel for the icon of each visible row.
        list.setCellRenderer(new SelectableCellRenderer(this));

        list.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        scrollPane = new ScrollPaneFactory(list);
        scrollPane.setAutoscrolls(true);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        add(scrollPane, BorderLayout.CENTER);

        // installListeners calls the overridable createMouseListener, so a subclass override of it
        // also runs during construction.
        installListeners();
        ActionRunner.register(this);
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    protected abstract FilterList createList();

    public abstract void detachListeners();

    protected abstract void onItemChanged(DataObject item);

    public void onIndicesSelected(int[] indices) {
    }

    public abstract DataObject getItemAt(int index);

    public abstract ArrayList<DataObject> getItems();

    protected abstract void populateMenu(JPopupMenu menu);

    protected void populateTrailingMenu(JPopupMenu menu) {
        // placeholder for child classes
    }

    public abstract Icon getItemIcon(DataObject item);

    public abstract Integer getItemIndex(DataObject item);

    public abstract boolean isItemMatched(DataObject item);

    public FilterList getList() {
        return list;
    }

    public void setFocusComponent(Component c) {
        focusComponent = c;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public int getItemCount() {
        ListModel model = getList().getModel();
        // A null model counts as an empty list.
        return (model != null ? model.getSize() : 0);
    }

    protected ListSelectionModel createSelectionModel() {
        // Selection queries and changes on the list go through this model to the shared handler
        // instead of being stored in Swing.
        return new BoundSelectionModel(this, list);
    }

    /**
     * Return a Border for the target panel. The default is no Border.
     */
    protected Border createBorder(int itemCount) {
        return null;
    }

    public void paint(Graphics g) {
        // The border is rebuilt on every paint so it can follow the current item count, and the
        // backgrounds are reread from the theme, so a color change shows on the next repaint.
        setBorder(createBorder(getItemCount()));

        Color bkg = theme.getColor(ColorKey.WINDOW_BACKGROUND);
        scrollPane.getViewport().setBackground(bkg);
        setBackground(bkg);
        super.paint(g);
    }

    public DataObject getVisibleItem(int index) {
        // The index is a view row; resolveItem maps it through any wrapping list models before
        // asking the subclass.
        return resolveItem(getList().getModel(), index);
    }

    public DataObject getLeadItem() {
        // The lead index can be -1 or beyond the current row count, for example after rows are
        // filtered out, so anything outside 0..count-1 gives null.
        int index = list.getSelectionModel().getLeadSelectionIndex();
        int itemCount = getItemCount();
        if (index >= 0 && index < itemCount) {
            return getItemAtIndex(index);
        }
        return null;
    }

    protected ArrayList<DataObject> getSelectedItems() {
        ArrayList<DataObject> items = new ArrayList<>();
        // Indices come from whichever selection model is installed; rows that resolve to null are
        // skipped.
        int[] indices = list.getSelectedIndices();
        for (int i : indices) {
            DataObject item = getItemAtIndex(i);
            if (item != null) {
                items.add(item);
            }
        }

        return items;
    }

    public ArrayList<DataObject> getSelectedItemsOfType(BlockKind blockKind) {
        ArrayList<DataObject> items = new ArrayList<DataObject>();
        int[] indices = list.getSelectedIndices();
        for (int i : indices) {
            DataObject item = getItemAtIndex(i);
            // Only items whose block kind is the same instance as blockKind are kept.
            if (item != null && item.getBlockKind() == blockKind) {
                items.add(item);
            }
        }

        return items;
    }

    protected void attachToHandler() {
        // selectionHandler must already be set, as it is dereferenced here; the handler is
        // attached before the model that queries it is installed.
        getSelectionHandler().attach(this);
        list.setSelectionModel(createSelectionModel());
    }

    DataObject resolveItem(ListModel model, int index) {
        // Turns the view index into the index of the underlying model by unwrapping JIDE wrapper
        // models, then asks the subclass; an IndexOutOfBoundsException from getItemAt yields null
        // instead of propagating.
        index = ListModelWrapperUtils.getActualIndexAt(model, index);
        DataObject item = null;
        try {
            item = getItemAt(index);
        } catch (IndexOutOfBoundsException err) {
        }

        return item;
    }

    public DataObject getItemAtIndex(int viewIndex) {
        return resolveItem(list.getModel(), viewIndex);
    }

    public boolean toggleSelectionModel(boolean state) {
        // Passing true installs the no-selection model and saves the current one, and false
        // restores the saved one. The result is whether the no-selection model was installed
        // before the call: true with a normal model installed swaps and returns false, and calling
        // with true again changes nothing and returns true.
        if (state != (getList().getSelectionModel() == TableHelper.NO_SELECTION_MODEL)) {
            ListSelectionModel newModel = (state ? TableHelper.NO_SELECTION_MODEL : savedSelectionModel);
            savedSelectionModel = getList().getSelectionModel();
            getList().setSelectionModel(newModel);
            state = !state;
        }

        return state;
    }

    public CellSelection getSelectionHandler() {
        return selectionHandler;
    }

    public DataModel getDataModel() {
        return dataModel;
    }

    public IFilterableTableModel getFilterableTableModel() {
        // Lists have no filterable table model by default.
        return null;
    }

    public void selectAll() {
        ListSelectionModel model = list.getSelectionModel();
        if (model != null) {
            int itemCount = getItemCount();
            // An empty list is skipped, since it would otherwise pass the interval 0 to -1.
            if (itemCount > 0) {
                model.setSelectionInterval(0, itemCount - 1);
            }
        }
    }

    public void clearAll() {
        getSelectionHandler().beginUpdate(null);
    }

    protected void enableDrag() {
        list.setDragEnabled(true);
    }

    protected void enableAutoscroll() {
        // Registers this panel as the copy-only drop listener on the list and activates the drop
        // target at once.
        new AutoscrollDropTarget(this, list, DnDConstants.ACTION_COPY, this).setActive(true);
    }

    protected MouseListener createMouseListener() {
        return new PopupMouseListener(this);
    }

    private void installListeners() {
        MouseListener ml = createMouseListener();

        // One listener serves the list, the scroll pane and the panel, so a popup trigger outside
        // the list rows also reaches it; the cast requires createMouseListener to return an object
        // that also implements MouseMotionListener, as a MouseAdapter does.
        list.addMouseListener(ml);
        list.addMouseMotionListener((MouseMotionListener) ml);
        scrollPane.addMouseListener(ml);
        addMouseListener(ml);
    }

    protected boolean isMenuEnabled() {
        return true;
    }

    public void dragEnter(DropTargetDragEvent dtde) {
        // While a drag is over the list, the hover model also reports the row under the pointer as
        // selected when it holds the accepted drop item.
        list.setSelectionModel(new HoverSelectionModel(this, list));
        repaint();
    }

    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    protected DataObject getItemAtPoint(Point point) {
        // locationToIndex returns the closest row, so a point below the last row resolves to the
        // last item.
        return getItemAtIndex(list.locationToIndex(point));
    }

    public void dragExit(DropTargetEvent dte) {
        // Leaving the list without dropping restores the plain bound model.
        list.setSelectionModel(new BoundSelectionModel(this, list));
        repaint();
    }

    private void setDropHover(DropTargetDragEvent dtde, DataObject item) {
        // The drag is accepted as a copy and the item recorded so the hover model can highlight
        // it.
        dtde.acceptDrag(DnDConstants.ACTION_COPY);
        data = item;
        repaint();
    }

    private void rejectDragHover(DropTargetDragEvent dtde) {
        dtde.rejectDrag();
        data = null;
        repaint();
    }

    private void completeDrop(DropTargetDropEvent dtde) {
        dtde.rejectDrop();
        finishDrop(dtde, true);
    }

    private void cancelDrop(DropTargetDropEvent dtde) {
        dtde.rejectDrop();
        finishDrop(dtde, false);
    }

    private void finishDrop(DropTargetDropEvent dtde, boolean state) {
        // Each drop path ends here: the bound model is restored and the hover state cleared so the
        // next drag starts fresh, then dropComplete reports the outcome.
        list.setSelectionModel(new BoundSelectionModel(this, list));
        data = null;
        lastDragPoint = null;
        dtde.dropComplete(state);
        repaint();
    }

    public void drop(DropTargetDropEvent dtde) {
        // A drop goes ahead only if the pointer is over an item for which getDropItems returns a
        // non-empty collection; the base getDropItems returns null, so a subclass must override it
        // and onDropItems to take drops.
        DataObject item = getItemAtPoint(dtde.getLocation());
        Collection<DataObject> items = (item == null ? null : getDropItems(item));
        if (items == null || items.size() == 0) {
            cancelDrop(dtde);
        } else {
            onDropItems(item, items);
            completeDrop(dtde);
        }
    }

    public void dragOver(DropTargetDragEvent dtde) {
        /*
         * Skip repeated events at the same mouse position.
         */
        Point point = dtde.getLocation();
        if (lastDragPoint != null && point.equals(lastDragPoint)) {
            return;
        }
        lastDragPoint = point;
        DataObject item = getItemAtPoint(point);
        // Uses the same test as drop, so the hover feedback matches what a drop would do.
        Collection<DataObject> items = (item == null ? null : getDropItems(item));
        if (items == null || items.size() == 0) {
            rejectDragHover(dtde);
        } else {
            setDropHover(dtde, item);
        }
    }

    /**
     * Receives the target item and the collection returned by getDropItems for it.
     */
    protected void onDropItems(DataObject item, Collection<DataObject> items) {
    }

    protected Collection<DataObject> getDropItems(DataObject item) {
        return null;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void cleanup() {
        // Unregisters from the cluster and config notifiers and the selection handler before
        // subclass listeners and the base cleanup; the handler is null-checked since a subclass
        // may not have set one.
        ClusterRegistry.getListeners().removeListener(this);
        if (getSelectionHandler() != null) {
            getSelectionHandler().detach(this);
        }
        ConfigRegistry.getNotifier().removeListener(this);

        detachListeners();
        super.cleanup();
    }

    @Override
    public Component getSourceComponent() {
        return focusComponent;
    }

    /**
     * Collects the items of type 1 events from other sources and, on the next type 7 event,
     * notifies and scrolls to the matching items.
     */
    @Override
    public void accepts(FrameworkEvent e) {
        int maxPendingCount = 50;
        int type = e.getType();
        // Type 7 and 85 events repaint the panel even when this panel or its list raised them,
        // since this runs before the source check.
        if (type == 7 ||
                type == 85) {
            repaint();
        }

        // Otherwise the panel's own events are ignored, so its own changes are not buffered back
        // into it.
        if (e.getSource() == this || e.getSource() == getList()) {
            return;
        }

        if (type == 1) {
            // The event object must be a collection of DataObject. At most 50 items are buffered
            // in total: with 48 pending and an event of 5 items, only the first 2 are added.
            for (DataObject item : (Collection<DataObject>) e.getObject()) {
                if (pendingItems.size() < maxPendingCount) {
                    pendingItems.add(item);
                } else {
                    break;
                }
            }
        } else if (type == 7) {
            // A buffer that reached 50 skips matching altogether, so nothing is notified or
            // scrolled, though the buffer is still cleared below.
            if (pendingItems.size() < maxPendingCount) {
                for (DataObject item : pendingItems) {
                    if (isItemMatched(item)) {
                        if (notifyEnabled) {
                            this.onItemChanged(item);
                        }

                        // Only the first match with a non-null, non-negative index sets dropIndex,
                        // so scrolling goes to the earliest match in buffer order.
                        Integer index = getItemIndex(item);
                        if (index != null && index >= 0 && dropIndex < 0) {
                            dropIndex = index;
                        }
                    } else if (multiSelect) {
                        /*
                         * Keep looking if we are a multiSelect list view.
                         */
                        int modelSize = list.getModel().getSize();
                        // Scans the visible rows in order and stops at the first row whose item
                        // matches; i is a view index here.
                        for (int i = 0; i < modelSize; ++i) {
                            DataObject it = getVisibleItem(i);
                            if (it == null) {
                                continue;
                            }
                            if (item.matches(it)) {
                                if (notifyEnabled) {
                                    this.onItemChanged(it);
                                }

                                if (dropIndex < 0) {
                                    dropIndex = i;
                                }
                                break;
                            }
                        }
                    }
                }
            }


            // The buffer and dropIndex are reset after each type 7 event from another source, so
            // each batch is handled once.
            pendingItems.clear();
            if (dropIndex >= 0 && notifyEnabled) {
                scrollToIndex(dropIndex);
            }

            dropIndex = -1;
        } else if (type == 85) {
            list.repaint();
        }
    }

    protected void scrollToIndex(int index) {
        // Scrolls within the panel's own viewport.
        FilterList.scrollCellIntoView(list, index, scrollPane.getViewport());
    }

    @Override
    public void onEvent(ConfigNotification event) {
    }

    protected void selectOnPopup(MouseEvent event) {
        CellSelection handler = getSelectionHandler();
        if (handler == null) {
            return;
        }
        DataObject item = getItemAtPoint(event.getPoint());
        // A popup over an unselected item replaces the selection with just that item inside one
        // update batch; a popup over an item already selected leaves a multi-item selection alone.
        if (!handler.getSelectedItems().contains(item) && item != null) {
            handler.clear();
            handler.beginUpdate(this);
            handler.add(item, this);
            handler.endUpdate(this);
        }
    }

    public static boolean isListPanel(Component c) {
        return ComponentFinder.hasParentOfClass(c, AbstractSelectableListPanel.class);
    }

    /**
     * Set only while the deferred popup action runs, so getSourceName can describe the list
     * together with the click that opened the menu.
     */
    MouseEvent pendingPopupEvent;
    /**
     * Last action handed to runLater; PopupMouseListener runs it after the popup has been shown.
     */
    Runnable popupAction;
    @Override
    public void runLater(Runnable r) {
        popupAction = r;
    }

    @Override
    public String getSourceName() {
        // pendingPopupEvent is null unless the deferred popup action is running.
        return RobotScriptWriter.selectList2(getList(), pendingPopupEvent, null);
    }
}
