package ui.panel.selection.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import ui.actions3.PopupMenu;
import ui.boards.widgets.BaseTreeTableView;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.panel.selection.CellRenderContext;
import ui.utils.swing.SwingUtils;
import ui.utils.table.DataTable;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableHelper;
import ui.utils.table.TableModelBase;
import ui.views.ProjectView;

/**
 * A panel around one tree table of design objects: the rows of a tree table model (a
 * TableModelBase), a popup menu the subclass fills, the filter header of the panel, and the
 * selection, drag and drop of CellRenderContext. It is a BaseTreeTableView of the view it works
 * in, whose table field holds the tree table and whose treeModel field the model.
 * <p>
 * Subclasses keep their model in treeModel or tableModel (the panel uses whichever is set) and
 * install it with setTreeModel or installModel. The hooks with several names (the popup ones, for
 * one) are all called, so a subclass overrides the one it knows.
 */
public abstract class TreeTablePanel extends BaseTreeTableView<ProjectView, DataTable, TableModelBase> {

	private static final long serialVersionUID = 1L;

	/** The model of the rows (the name other subclasses use). */
	protected TableModelBase tableModel;

	/**
	 * The model of the rows once installed, typed for the subclasses that read the values of its
	 * rows (the rows of such a model are ExpandableTableRows).
	 */
	public TableModelBase<ExpandableTableRow> rowModel;

	/** The model of the rows once installed, as the root of the rows: clear, refresh, setAdjusting, ... */
	public TableModelBase rootNode;

	/** The view the panel works in (the context), under the names subclasses use; null when the owner is no view. */
	public ProjectView container;
	public ProjectView view;
	public ProjectView projectView;

	/** The table as a component (tool tips, screen location), set when the table is made. */
	public JComponent viewComponent;

	/** Whether items may be dropped on the rows (see setDropEnabled). */
	private boolean dropEnabled = true;
	private boolean dropTargetsInstalled;

	/** The selection the rows follow; the shared selection handler unless a subclass sets one. */
	protected CellSelection cellSelection;

	/**
	 * The panel at the end of a filter bar that subclasses build themselves: the panel's own
	 * filter controls go in it (the names subclasses use: searchHolder, filterHolder).
	 */
	protected final javax.swing.JPanel searchHolder = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEADING, 0, 0));
	/**
	 * This is the same panel as searchHolder, under the other name.
	 */
	protected final javax.swing.JPanel filterHolder = searchHolder;

	/** Rows kept aside while the model is rebuilt (see beginRebuild); subclasses fill it. */
	protected final java.util.List<Object> cachedRows = new ArrayList<Object>();

	/** What subclasses cache of their rows (by key); emptied with clearCaches. */
	protected final java.util.Map<Object, Object> cache = new java.util.HashMap<Object, Object>();

	/** The object the panel was made for (a view, a window or a project); may be null. */
	protected final Object owner;

	/** While above 0 the model is being rebuilt and the table is not laid out again. */
	private int rebuildDepth;

	private boolean actionsEnabled = true;

	protected TreeTablePanel(Object owner, Resource resource) {
		this(owner, true, resource);
	}

	/**
	 * @param owner the object the panel is made for; a window panel also owns the panel's dialogs
	 * @param showButtons whether the table gets a row header and scroll pane of its own
	 */
	protected TreeTablePanel(Object owner, boolean showButtons, Resource resource) {
		// Only a ProjectView becomes the context. Any other owner leaves the context null but is
		// still kept in owner.
		super(owner instanceof ProjectView ? (ProjectView) owner : null, true, resource);
		this.owner = owner;
		// These are copied after super returns, so all three names hold the view the superclass
		// keeps as context.
		container = context;
		view = context;
		projectView = context;
	}

	public Object getOwner() {
		return owner;
	}

	// ---------------------------------------------------------------------------------------------
	// The table and its model

	/** Makes the table through createSortableTable (the name some subclasses override). */
	@Override
	protected SortableTable createTable() {
		SortableTable created = createSortableTable();
		// The table field changes only for a DataTable, while viewComponent always gets the table
		// that was made.
		if (created instanceof DataTable) {
			table = (DataTable) created;
		}
		viewComponent = created;
		return created;
	}

	/** Makes the tree table of the panel: a plain data table unless a subclass makes another. */
	protected SortableTable createSortableTable() {
		table = new DataTable(getResource());
		return table;
	}

	/** The model of the rows: treeModel or tableModel, whichever the subclass set. */
	protected TableModelBase getModelBase() {
		// treeModel wins when both are set.
		return treeModel != null ? treeModel : tableModel;
	}

	/** The table as a component (to hide columns, fit them, ...). */
	public DataTable getTableComponent() {
		return table;
	}

	/** Shows the model in the table (and keeps it as the model of the rows). */
	public void setTreeModel(TableModel model) {
		// The model is kept before installModel runs, so the fields are set even when a subclass
		// overrides installModel.
		keepModel(model);
		installModel(model);
		resetSelection();
	}

	/** Keeps the model as the model of the rows, under each of its names (tableModel only when the subclass uses it). */
	@SuppressWarnings("unchecked")
	private void keepModel(TableModel model) {
		// A model that is not a TableModelBase is shown but not kept, and the row methods go on
		// using the previous model.
		if (!(model instanceof TableModelBase)) {
			return;
		}
		treeModel = (TableModelBase) model;
		// tableModel is written only when a subclass has already set it; otherwise it stays null.
		if (tableModel != null) {
			tableModel = (TableModelBase) model;
		}
		rowModel = (TableModelBase<ExpandableTableRow>) model;
		rootNode = (TableModelBase) model;
	}

	/** Shows the model in the table (see setTreeModel). */
	public void setModel(TableModel model) {
		setTreeModel(model);
	}

	/**
	 * Puts the model in the table and keeps it as the model of the rows; subclasses that install
	 * it themselves override this.
	 */
	protected void installModel(TableModel model) {
		keepModel(model);
		setTableModel(model);
	}

	/** Sets the model of the table, through the form of setTableModel that subclasses override. */
	@Override
	public void setTableModel(TableModelBase model) {
		// The cast picks the TableModel overload; without it this method would call itself.
		setTableModel((TableModel) model);
	}

	/** Sets the model of the table. */
	protected void setTableModel(TableModel model) {
		if (table != null && model != null) {
			table.setModel(model);
		}
		// initModel runs even when there is no table or no model.
		initModel();
	}

	/** Runs after a model was put in the table; nothing here. */
	protected void initModel() {
	}

	/** The selection is set anew after the model changed; the rows show the shared selection. */
	protected void resetSelection() {
		// A selection set by a subclass is kept; only a missing one is filled in.
		if (cellSelection == null) {
			cellSelection = getSelectionHandler();
		}
		refresh();
	}

	/** Removes every row (the model's, and what the subclass caches of them). */
	public void clearRows() {
		clearModel();
		clearCaches();
	}

	/** Empties the model of the rows. */
	public void clearModel() {
		TableModelBase model = getModelBase();
		if (model != null) {
			model.clear();
		}
	}

	/** Forgets what the subclass caches of the rows. */
	public void clearCaches() {
		cachedRows.clear();
		cache.clear();
	}

	/** Adds a row under a parent row (at the top level for a null parent). */
	public void addRow(Row parent, Row row) {
		TableModelBase model = getModelBase();
		if (model == null) {
			return;
		}
		// A parent that is not an ExpandableRow, null included, puts the row at the top level.
		if (parent instanceof com.jidesoft.grid.ExpandableRow) {
			model.addRow((com.jidesoft.grid.ExpandableRow) parent, row);
		} else {
			model.addRow(row);
		}
	}

	/** Adds a row under a parent row, in the model the panel keeps (see addRow(Row, Row)). */
	@Override
	public void addRow(ExpandableRow parent, Row row) {
		// The cast to Row picks addRow(Row, Row); without it this override would call itself.
		addRow((Row) parent, row);
	}

	/** Adds a row under a parent row (see addRow). */
	public void addChildRow(Row parent, Row row) {
		addRow(parent, row);
	}

	/** Adds a row under a parent row (see addRow). */
	public void addChild(ExpandableRow parent, Row child) {
		addRow(parent, child);
	}

	/**
	 * Adds a node under a parent node (at the top level for a null parent); with expand set the
	 * parent opens to show it.
	 */
	public void addNode(ExpandableRow parent, ExpandableRow child, boolean expand) {
		addRow(parent, child, expand);
	}

	/** The rows were added: the table shows them (unless a rebuild is under way). */
	public void loadRows() {
		notifyRowsChanged();
	}

	/** The model's rows changed: the table shows them anew (unless a rebuild is under way). */
	public void notifyRowsChanged() {
		TableModelBase model = getModelBase();
		// Nothing is fired while a rebuild is under way; endRebuild fires once at the end.
		if (model != null && rebuildDepth == 0) {
			model.fireTableDataChanged();
		}
	}

	/** Starts a rebuild of the rows: the table waits until the matching endRebuild. */
	public void beginRebuild() {
		rebuildDepth++;
	}

	/** Ends a rebuild: the table shows the rows anew when no rebuild is left. */
	public void endRebuild() {
		// Rebuilds nest. Begin, begin, end leaves a depth of 1 and fires nothing; the second end
		// fires and refits the columns. An extra end never takes the depth below 0, but it fires
		// again.
		if (rebuildDepth > 0) {
			rebuildDepth--;
		}
		if (rebuildDepth == 0) {
			notifyRowsChanged();
			refreshColumns();
		}
	}

	public boolean isRebuilding() {
		return rebuildDepth > 0;
	}

	/** Opens every row of the tree. */
	public void expandAll() {
		if (table != null) {
			table.expandAll();
		}
	}

	/** Closes every row of the tree. */
	public void collapseAll() {
		if (table != null) {
			table.collapseAll();
		}
	}

	/** Opens the rows above the row, so it shows. */
	public void expandToRow(Row row) {
		TableModelBase model = getModelBase();
		if (model != null && row instanceof com.jidesoft.grid.Node) {
			model.expandTo((com.jidesoft.grid.Node) row);
		}
	}

	/** Sizes the columns to their content and lays the table out again. */
	public void refreshColumns() {
		if (table != null) {
			TableHelper.fitAllColumns(table);
			table.getTableHeader().repaint();
			table.revalidate();
			table.repaint();
		}
	}

	/** The look of the table after its rows changed: columns sized to their content. */
	protected void applyTableStyle() {
		refreshColumns();
	}

	/** Turns sorting by the column headers on or off. */
	public void setSortingEnabled(boolean enabled) {
		if (table != null) {
			table.setSortable(enabled);
		}
	}

	/** Draws the rows anew. */
	public void refreshView() {
		notifyRowsChanged();
		refresh();
	}

	/** Enables the actions of the panel (its popup menu). */
	public void setActionsEnabled(boolean enabled) {
		actionsEnabled = enabled;
	}

	public boolean isActionsEnabled() {
		return actionsEnabled;
	}

	/** The column shown for that model column, or null. */
	public TableColumn getColumnByModelIndex(int modelIndex) {
		return table == null ? null : CellRenderContext.getColumnByModelIndex(table, modelIndex);
	}

	// ---------------------------------------------------------------------------------------------
	// Rows and their objects

	/** The object of a row of the model (a model index); null when the row holds none. */
	public DataObject getDataObject(int row) {
		TableModelBase model = getModelBase();
		// row is a model index; an index out of range gives null rather than an exception.
		if (model == null || row < 0 || row >= model.getRowCount()) {
			return null;
		}
		Object value = model.getRowAt(row);
		// A tree row wraps its object, so the source row is handed out instead of the wrapper.
		if (value instanceof ExpandableTableRow) {
			return ((ExpandableTableRow<?>) value).getSourceRow();
		}
		return value instanceof DataObject ? (DataObject) value : null;
	}

	@Override
	public DataObject getObjectAt(int row) {
		return getDataObject(row);
	}

	@Override
	public ArrayList<DataObject> getObjects() {
		ArrayList<DataObject> objects = new ArrayList<DataObject>();
		TableModelBase model = getModelBase();
		if (model != null) {
			for (int row = 0; row < model.getRowCount(); row++) {
				DataObject object = getDataObject(row);
				if (object != null) {
					objects.add(object);
				}
			}
		}
		return objects;
	}

	@Override
	public Integer getIndex(DataObject object) {
		TableModelBase model = getModelBase();
		if (model == null || object == null) {
			return null;
		}
		// This is a linear scan by equals; the first matching model row is returned.
		for (int row = 0; row < model.getRowCount(); row++) {
			if (object.equals(getDataObject(row))) {
				return Integer.valueOf(row);
			}
		}
		return null;
	}

	/** Opens the rows above the object's row, so it shows. */
	@Override
	protected void expandRow(DataObject object) {
		Integer row = getIndex(object);
		TableModelBase model = getModelBase();
		if (row != null && model != null) {
			Object value = model.getRowAt(row.intValue());
			if (value instanceof Row) {
				expandToRow((Row) value);
			}
		}
	}

	/** Shows the model's rows anew. */
	@Override
	public void reloadData() {
		refreshView();
	}

	@Override
	public boolean isActive(DataObject object) {
		return true;
	}

	@Override
	public Icon getIcon(DataObject object) {
		return createIcon(object);
	}

	/** The icon of an object's row; none here. */
	public Icon createIcon(DataObject object) {
		return null;
	}

	// ---------------------------------------------------------------------------------------------
	// Popup menu

	/** Fills the popup menu: every popup hook in turn, the ones subclasses know under each name. */
	@Override
	protected void populateMenu(JPopupMenu menu) {
		// With actions disabled the menu stays empty, so showContextMenu shows nothing.
		if (!actionsEnabled) {
			return;
		}
		// Every hook runs, always in this order, so the items of the hooks appear in this order.
		populatePopupMenu(menu);
		populateContextMenu(menu);
		fillPopupMenu(menu);
		addMenuItems(menu);
		addPopupItems(menu);
		addPopupActions(menu);
	}

	@Override
	protected void customizeMenu(JPopupMenu menu) {
		super.customizeMenu(menu);
		customizePopupMenu(menu);
	}

	protected void populatePopupMenu(JPopupMenu menu) {
	}

	protected void populateContextMenu(JPopupMenu menu) {
	}

	protected void fillPopupMenu(JPopupMenu menu) {
	}

	protected void addMenuItems(JPopupMenu menu) {
	}

	protected void addPopupItems(JPopupMenu menu) {
	}

	protected void addPopupActions(JPopupMenu menu) {
	}

	protected void customizePopupMenu(JPopupMenu menu) {
	}

	/**
	 * Shows the popup menu at the mouse: the menu the hooks fill, when it has any items. Subclasses
	 * that build their menu themselves override this.
	 */
	protected void showContextMenu(MouseEvent event) {
		JPopupMenu menu = new PopupMenu();
		populateMenu(menu);
		customizeMenu(menu);
		if (menu.getComponentCount() > 0) {
			SwingUtils.showPopupMenu(menu, event);
		}
	}

	/** Presses go to the panel as before; the popup trigger shows the menu through showContextMenu. */
	@Override
	protected MouseListener createMouseListener() {
		final MouseListener base = super.createMouseListener();
		return new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// The trigger is checked on both press and release because platforms differ in
				// which of the two is the popup trigger.
				if (SwingUtils.isPopupTrigger(e)) {
					// The row under the mouse is selected before the menu is filled.
					selectRowAtEvent(e);
					showContextMenu(e);
				} else {
					base.mousePressed(e);
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (SwingUtils.isPopupTrigger(e)) {
					selectRowAtEvent(e);
					showContextMenu(e);
				} else {
					base.mouseReleased(e);
				}
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				base.mouseClicked(e);
			}
		};
	}

	// ---------------------------------------------------------------------------------------------
	// Drag and drop

	@Override
	protected Collection<DataObject> getDragItems(DataObject item) {
		return createDragItems(item);
	}

	/**
	 * Lets items be dropped on the rows or not: the first time drops are enabled, the drop targets
	 * of the table and its overlay are installed.
	 */
	protected void setDropEnabled(boolean enabled) {
		dropEnabled = enabled;
		// The drop targets are installed only once. Turning drops off later leaves them in place,
		// and getDropItems answers null instead.
		if (enabled && !dropTargetsInstalled) {
			dropTargetsInstalled = true;
			setActiveListeners(true);
		}
	}

	/** The items that can be dropped at the row: none while drops are disabled. */
	@Override
	protected Collection<DataObject> getDropItems(DataObject dragRow) {
		return dropEnabled ? super.getDropItems(dragRow) : null;
	}

	/** What is dragged from the row of the item; the selected objects by default. */
	protected Collection<DataObject> createDragItems(DataObject item) {
		// This calls super, not getDragItems, which would lead straight back here.
		return super.getDragItems(item);
	}

	@Override
	protected void onDrop(DataObject target, Collection<DataObject> items) {
		dropItems(target, items);
	}

	/** The items were dropped on the row of the target; nothing here. */
	protected void dropItems(DataObject target, Collection<DataObject> items) {
		// This calls super.onDrop, since this class's onDrop calls back into dropItems.
		super.onDrop(target, items);
	}

	// ---------------------------------------------------------------------------------------------
	// Header and filter

	/** The filter component of the header: the filter field of the panel by default. */
	protected JComponent createFilterBar() {
		return createFilterComponent(true);
	}

	/** Puts the filter component in the header of the panel. */
	public void attachFilterBar(JComponent component) {
		if (component != null) {
			setFilterComponent(component);
		}
	}

	/** Puts the component across the top of the panel as its header. */
	public void addHeader(JComponent header) {
		installHeader(header);
	}

	@Override
	protected JComponent createHeader() {
		// The subclass's filter bar is set before super.createHeader, which then uses it instead
		// of building the default field. A null bar is ignored, and super builds the default.
		if (getFilterComponent() == null) {
			attachFilterBar(createFilterBar());
		}
		return super.createHeader();
	}

	/** The model row of a view row of the table. */
	protected int toModelRow(int viewRow) {
		// The view row goes through the sorter first, then through any wrapping models to the row
		// of the innermost model. With no table, the row is handed back as it is.
		return table == null ? viewRow : TableModelWrapperUtils.getActualRowAt(table.getModel(), table.convertRowIndexToModel(viewRow));
	}
}
