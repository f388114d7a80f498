package ui.boards.widgets;

import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.List;

import java.awt.event.HierarchyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;

import ui.ProjectWindow;
import ui.actions3.MenuItem;
import ui.data.prefs.DataObject;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.panel.selection.CellRenderContext;
import ui.utils.table.DataTable;
import ui.utils.table.ExpandableTableRow;
import ui.utils.swing.SwingUtils;
import ui.utils.table.TableModelBase;
import ui.views.ProjectView;

/**
 * A panel of a view that shows the objects of its view as a tree table: rows of ExpandableTableRow,
 * each standing for a DataObject (its source row), kept in a TableModelBase and shown by the table
 * that the subclass makes in createTable.
 * <p>
 * The type parameters are the view the panel works for (C), the table (T) and the tree model (M).
 * The subclass makes the table, sets the model (setTableModel) and adds its rows (addRow); the
 * panel keeps the selection, the popup menu, the overlay and the expansion of the rows.
 */
public abstract class BaseTreeTableView<C extends ProjectView, T extends SortableTable, M extends TableModelBase>
		extends CellRenderContext {

	/** The view this panel works for. */
	public C context;

	/** The table, as the subclass made it in createTable. */
	public T table;

	/** The tree model of the rows. */
	public M treeModel;

	/** Nesting depth of beginUpdate / endUpdate. */
	private int updateDepth;

	/** Whether the rows are shown as a tree (with handles) or as a flat list. */
	private boolean treeMode = true;

	/** Whether the panel listens to the changes of the project its view shows. */
	private boolean monitorProject;

	/** The object the rows hang under, when the subclass names one. */
	private Object root;


	public BaseTreeTableView(C context, boolean isSubPanel, Resource resource) {
		// The window is found in a static helper because the superclass constructor needs it
		// before this object is set up; a null view gives a null window.
		super(windowOf(context), isSubPanel, resource);
		this.context = context;
	}


	private static ProjectWindow windowOf(ProjectView context) {
		return context == null ? null : context.getProjectWindow();
	}


	@Override
	@SuppressWarnings("unchecked")
	protected void init(boolean hasRowHeader, boolean supportsScrollPanes) {
		super.init(hasRowHeader, supportsScrollPanes);
		// The subclass keeps its table in the table field; one that made it otherwise still has it
		// there after createTable.
		if (table == null)
			table = (T) getTable();
		// The panel's tree table is set only when the table is a DataTable; otherwise the
		// tree-table calls below are skipped.
		if (treeTable == null && getTable() instanceof DataTable)
			treeTable = (DataTable) getTable();
		// A tree table that brings its own model: the rows are kept there until the subclass sets
		// another.
		if (treeModel == null && treeTable != null)
			treeModel = (M) treeTable.getTableModel();
		// The selection hook follows the selection model the table has at any time.
		selectionListener = event -> {
			// Only the final event of a selection change reaches the hook, and none arrive between
			// beginUpdate and endUpdate, so a batch rebuild does not report each row it reselects.
			if (!event.getValueIsAdjusting() && !isUpdating())
				onSelectionChanged();
		};
		getTable().getSelectionModel().addListSelectionListener(selectionListener);
		// A table given a new selection model would otherwise leave the listener on the old one
		// and onSelectionChanged would stop firing; moving it keeps exactly one registration.
		getTable().addPropertyChangeListener("selectionModel", event -> {
			if (event.getOldValue() instanceof ListSelectionModel)
				((ListSelectionModel) event.getOldValue()).removeListSelectionListener(selectionListener);
			if (event.getNewValue() instanceof ListSelectionModel)
				((ListSelectionModel) event.getNewValue()).addListSelectionListener(selectionListener);
		});
		// onShow follows each time the panel becomes visible on the screen.
		addHierarchyListener(event -> {
			// Hierarchy events come for many changes; only a change in showing that leaves the
			// panel shown calls onShow, not one that hides it.
			if ((event.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing())
				onShow();
		});
		// The layout is arranged last, once the table and its listeners are in place.
		customizeLayout();
	}


	/**
	 * Arranges the panel around its table, once the table is in it; by default the filter field
	 * stays hidden until a search toggle shows it.
	 */
	protected void customizeLayout() {
		setFilterVisible(false);
	}


	/** Called each time the panel becomes visible; nothing by default. */
	public void onShow() {
	}


	/** The view this panel works for. */
	public C getProject() {
		return context;
	}


	/** Moves the panel to another view, whose objects it shows from now on. */
	public void setProject(C project) {
		this.context = project;
	}


	/**
	 * Tells the subclass of each finished change of the selected rows; made in init, which runs
	 * before the field initializers of this class.
	 */
	private ListSelectionListener selectionListener;


	/** Called when the selected rows changed; nothing by default. */
	public void onSelectionChanged() {
	}


	/**
	 * Called for the popup trigger on the table, besides the menu that populateMenu fills; for a
	 * subclass that shows a menu of its own. Nothing by default.
	 */
	protected void showContextMenu(MouseEvent event) {
	}


	/** Called when a row is double-clicked; nothing by default. */
	protected void onRowActivated() {
	}


	@Override
	public void onMouse(MouseEvent event) {
		super.onMouse(event);
		// A popup trigger is handled first; a double click counts only on a row, since rowAtPoint
		// gives -1 on empty space.
		if (SwingUtils.isPopupTrigger(event))
			showContextMenu(event);
		else if (SwingUtilities.isLeftMouseButton(event) && event.getClickCount() == 2
				&& getTable().rowAtPoint(event.getPoint()) >= 0)
			onRowActivated();
	}


	// ------------------------------------------------------------------
	// The model
	// ------------------------------------------------------------------

	/**
	 * Sets the tree model of the rows and shows it in the table.
	 */
	public void setTableModel(M model) {
		treeModel = model;
		// while createTable runs, the table is the subclass's own, not yet the panel's
		SortableTable target = (getTable() != null) ? getTable() : table;
		target.setModel(model);
		if (treeTable != null)
			treeTable.setSortingEnabled(isSortingEnabled());
		if (getTable() != null)
			updateSortableColumns(target.getModel());
	}


	/**
	 * Takes the model as the panel's tree model and follows its changes, for a subclass that
	 * installs it in the table itself.
	 */
	public void attachModel(M model) {
		// The old model stops notifying this panel before it is replaced, so a model is never
		// listened to twice or after it was dropped.
		if (treeModel != null)
			treeModel.removeTableModelListener(this);
		treeModel = model;
		if (model != null)
			model.addTableModelListener(this);
	}


	/** Whether the rows may be sorted by a click on a column header. */
	public boolean isSortingEnabled() {
		return true;
	}


	/** The row that shows the object, at any level of the tree; null when no row shows it. */
	public ExpandableTableRow findRow(DataObject object) {
		if (treeModel == null || object == null) {
			return null;
		}
		return findRowIn(treeModel.getOriginalRows(), object);
	}

	/**
	 * Depth first, in row order: the first row whose source equals the object wins. Entries that
	 * are not ExpandableTableRow are skipped along with anything under them.
	 */
	private static ExpandableTableRow findRowIn(List<?> rows, DataObject object) {
		for (Object row : rows) {
			if (!(row instanceof ExpandableTableRow)) {
				continue;
			}
			ExpandableTableRow expandableRow = (ExpandableTableRow) row;
			if (object.equals(expandableRow.getSourceRow())) {
				return expandableRow;
			}
			List<?> children = expandableRow.getChildren();
			ExpandableTableRow found = (children != null) ? findRowIn(children, object) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Removes all rows. */
	public void clearTable() {
		clearModel();
	}


	/** Removes all rows and shows the empty table. */
	public void clearView() {
		clearTable();
		updateView();
	}


	/** Shows or hides the header of the table. */
	public void toggleHeaderVisibility() {
		JTableHeader header = getTable().getTableHeader();
		if (header != null) {
			header.setVisible(!header.isVisible());
			// Showing or hiding the header changes its space in the layout, which only takes
			// effect after revalidate.
			revalidate();
			repaint();
		}
	}


	// ------------------------------------------------------------------
	// The state of the rows across a rebuild
	// ------------------------------------------------------------------

	/** The expanded and selected rows, kept while the rows are built again. */
	public TableState getTableState() {
		if (tableState == null)
			tableState = new TableState();
		return tableState;
	}


	/** Remembers which rows are expanded and which objects are selected. */
	public void saveTableState() {
		TableState state = getTableState();
		state.getExpansionModel().refresh();
		state.selected = new ArrayList<DataObject>(getSelectedObjects());
	}


	/** Expands the rows and selects the objects that saveTableState remembered. */
	public void restoreTableState() {
		TableState state = getTableState();
		state.getExpansionModel().restore();
		// An empty remembered selection leaves the current selection as it is, without clearing
		// it.
		if (state.selected.isEmpty())
			return;
		ListSelectionModel selection = getTable().getSelectionModel();
		selection.clearSelection();
		// The expansion is restored first, so rows under reopened parents are among the visible
		// rows here; a remembered object whose row stays hidden is not selected.
		for (int row = 0; row < getTable().getRowCount(); row++) {
			if (state.selected.contains(getVisibleRow(row)))
				selection.addSelectionInterval(row, row);
		}
	}


	private TableState tableState;


	/** The state of the rows of the panel: its expansion model and the selected objects. */
	public class TableState {
		private final ExpansionModel expansionModel = new ExpansionModel();
		private List<DataObject> selected = new ArrayList<DataObject>();

		public ExpansionModel getExpansionModel() {
			return expansionModel;
		}

		public List<DataObject> getSelectedObjects() {
			return selected;
		}
	}


	/**
	 * Which rows are expanded, kept by the tree model through a rebuild. While it is adjusting the
	 * rows may be expanded and collapsed without it taking note; refresh takes the expansion the
	 * rows have now.
	 */
	public class ExpansionModel {
		private boolean adjusting;

		public void setAdjusting(boolean adjusting) {
			this.adjusting = adjusting;
		}

		public boolean isAdjusting() {
			return adjusting;
		}

		/** Takes note of the rows expanded now. */
		public void refresh() {
			// While adjusting, the expansion saved earlier is kept, so expanding and collapsing
			// during a rebuild is not taken as the new state.
			if (!adjusting && treeModel != null)
				treeModel.saveExpandState();
		}

		/** Expands the rows that were expanded when it last took note. */
		public void restore() {
			if (treeModel != null)
				treeModel.restoreExpandState();
		}
	}


	public M getTableModel() {
		return treeModel;
	}


	/** The table as a tree table, or null when the subclass made a plain sortable table. */
	public DataTable getTreeTable() {
		return treeTable;
	}


	/**
	 * Adds a row under the parent row, or at the top level when the parent is null. A parent that
	 * is not in the model yet keeps the row as its child until it is added itself.
	 */
	public void addRow(ExpandableRow parent, Row row) {
		if (treeModel != null)
			treeModel.addRow(parent, row);
	}


	/**
	 * Adds a row under the parent row; with expand set the parent opens to show it.
	 */
	public void addRow(ExpandableRow parent, Row row, boolean expand) {
		addRow(parent, row);
		// A top-level row has no parent to open, so expand has no effect for it.
		if (expand && parent != null)
			parent.setExpanded(true);
	}


	/** Inserts a row under the parent row at the index among its children. */
	public void insertChildRow(ExpandableRow parent, Row row, int index) {
		if (treeModel != null)
			treeModel.addRow(parent, index, row);
	}


	/** Inserts a top-level row at the index among the top-level rows; with expand set it opens. */
	public void insertTopLevelRow(Row row, int index, boolean expand) {
		if (treeModel == null)
			return;
		treeModel.addRow(null, index, row);
		// Only an ExpandableRow can be opened; other rows are inserted unexpanded.
		if (expand && row instanceof ExpandableRow)
			((ExpandableRow) row).setExpanded(true);
	}


	/** Removes all rows. */
	public void clearModel() {
		// An empty model is not cleared again, so onModelCleared runs only when rows were really
		// removed.
		if (treeModel != null && treeModel.getRowCount() > 0) {
			treeModel.clear();
			onModelCleared();
		}
	}


	/** Called after clearModel removed the rows. */
	protected void onModelCleared() {
		refreshModel();
	}


	/**
	 * Starts a batch of changes of the rows: the expanded rows are remembered and the table stops
	 * following the selection until endUpdate.
	 */
	public void beginUpdate() {
		// Only the outermost beginUpdate locks the selection and saves the expansion; nested calls
		// just count. With begin, begin, end, end the rows are shown anew once, on the second end.
		if (updateDepth++ == 0) {
			setSelectionLocked(true);
			if (treeModel != null)
				treeModel.saveExpandState();
		}
	}


	/** Ends a batch of changes that beginUpdate started, and shows the rows anew. */
	public void endUpdate() {
		// An endUpdate without a matching beginUpdate is ignored, so the depth never goes below
		// zero.
		if (updateDepth == 0)
			return;
		if (--updateDepth == 0) {
			if (treeModel != null) {
				// The expansion is restored after the model announced its new rows, so it is
				// applied to the rows as they are now.
				treeModel.fireTableDataChanged();
				treeModel.restoreExpandState();
			}
			// The selection is unlocked before updateView, so the redrawn table follows the
			// selection again.
			setSelectionLocked(false);
			updateView();
		}
	}


	public boolean isUpdating() {
		return updateDepth > 0;
	}


	/** Shows the rows anew after they changed: the table, its overlay and its border. */
	public void updateView() {
		reloadData();
		refreshModel();
	}


	@Override
	public void reloadData() {
		// A tree table reloads itself; a plain table only learns of the change through the model's
		// event.
		if (treeTable != null)
			treeTable.reloadData();
		else if (treeModel != null)
			treeModel.fireTableDataChanged();
	}


	// ------------------------------------------------------------------
	// Expansion
	// ------------------------------------------------------------------

	public void expandAll() {
		if (treeModel != null)
			treeModel.expandAll();
	}


	public void collapseAll() {
		if (treeModel != null)
			treeModel.collapseAll();
	}


	public void expandFirstLevel() {
		if (treeModel != null)
			treeModel.expandFirstLevel();
	}


	/** Shows the rows as a tree (true) or as a flat list. */
	public void setTreeMode(boolean treeMode) {
		this.treeMode = treeMode;
		if (treeTable != null)
			treeTable.setShowsRootHandles(treeMode);
	}


	public boolean isTreeMode() {
		return treeMode;
	}


	/** Whether the top-level rows show the handles that expand and collapse them. */
	public void setRootHandlesVisible(boolean visible) {
		// Root handles and tree mode share one flag; hiding the handles also makes isTreeMode
		// false.
		setTreeMode(visible);
	}


	/** The object the rows of the panel hang under. */
	public void setRoot(Object root) {
		this.root = root;
	}


	public Object getRoot() {
		return root;
	}


	/** Whether the panel listens to the project its view shows. */
	public void setMonitorProject(boolean monitorProject) {
		this.monitorProject = monitorProject;
	}


	public boolean isMonitorProject() {
		return monitorProject;
	}


	// ------------------------------------------------------------------
	// Rows and objects
	// ------------------------------------------------------------------

	@Override
	public DataObject getObjectAt(int row) {
		// Out-of-range indexes and rows that are not ExpandableTableRow give null instead of an
		// exception.
		if (treeModel == null || row < 0 || row >= treeModel.getRowCount())
			return null;
		Object r = treeModel.getRowAt(row);
		return r instanceof ExpandableTableRow ? ((ExpandableTableRow) r).getSourceRow() : null;
	}


	@Override
	public ArrayList<DataObject> getObjects() {
		ArrayList<DataObject> objects = new ArrayList<DataObject>();
		if (treeModel == null)
			return objects;
		for (int i = 0; i < treeModel.getRowCount(); i++) {
			DataObject object = getObjectAt(i);
			// Rows without an object are skipped, so an index in this list may differ from the row
			// index.
			if (object != null)
				objects.add(object);
		}
		return objects;
	}


	@Override
	public Integer getIndex(DataObject object) {
		if (treeModel == null || object == null)
			return null;
		for (int i = 0; i < treeModel.getRowCount(); i++) {
			if (object.equals(getObjectAt(i)))
				return i;
		}
		return null;
	}


	@Override
	public boolean isActive(DataObject object) {
		return getIndex(object) != null;
	}


	/** Expands the row of the object and the rows above it. */
	@Override
	protected void expandRow(DataObject object) {
		Object row = findRow(object);
		if (row == null)
			return;
		// Expands the row itself and then each parent, stopping at the first parent that is not an
		// ExpandableRow, such as a null parent above a top-level row.
		for (Object parent = row; parent instanceof ExpandableRow; parent = ((ExpandableRow) parent).getParent())
			((ExpandableRow) parent).setExpanded(true);
	}


	/** The icon of the object as the view shows it. */
	@Override
	public Icon getIcon(DataObject object) {
		// isActive scans every row, so each icon costs one pass over the model.
		return context == null || object == null ? null : context.getIcon(object, isActive(object));
	}


	/** The object of the lead selected row, or null when no row is selected. */
	public DataObject getSelectedObject() {
		return getLeadSelectedRow();
	}


	/** The objects of the selected rows. */
	public List<DataObject> getSelectedObjectList() {
		return getSelectedObjects();
	}


	// ------------------------------------------------------------------
	// Events and dragging
	// ------------------------------------------------------------------

	/** The selection sync of the panel, then the subclass's hook. */
	@Override
	public void accepts(FrameworkEvent event) {
		// The superclass syncs the selection before the subclass sees the event.
		super.accepts(event);
		onFrameworkEvent(event);
	}


	/** Called for each framework event the panel receives (preferences, project); nothing by default. */
	public void onFrameworkEvent(FrameworkEvent event) {
	}


	/** The panel whose selected rows a drag over this panel carries: rows are dragged within it. */
	protected CellRenderContext getDragSource() {
		return this;
	}


	// ------------------------------------------------------------------
	// Popup menu
	// ------------------------------------------------------------------

	/** Adds the items of the subclass to the popup menu of the rows; none by default. */
	@Override
	protected void populateMenu(JPopupMenu menu) {
	}


	/**
	 * Asks for the common end of the popup menu the subclass is filling: a separator, the select
	 * all item and, with expansionItems, the items that expand and collapse all rows.
	 */
	protected void finishPopupMenu(boolean expansionItems) {
		finishMenu = true;
		finishWithExpansion = expansionItems;
	}


	@Override
	protected void customizeMenu(JPopupMenu menu) {
		super.customizeMenu(menu);
		if (!finishMenu)
			return;
		// The request holds for one menu only; the next menu is finished only if finishPopupMenu
		// is called again.
		finishMenu = false;
		// The separator is left out on an empty menu, so the menu never starts with one.
		if (menu.getComponentCount() > 0)
			menu.addSeparator();
		menu.add(getSelectAllAction());
		if (finishWithExpansion) {
			MenuItem expand = new MenuItem("Expand All", (Resource) null);
			expand.addActionListener(event -> expandAll());
			menu.add(expand);
			MenuItem collapse = new MenuItem("Collapse All", (Resource) null);
			collapse.addActionListener(event -> collapseAll());
			menu.add(collapse);
		}
	}


	/** Set by finishPopupMenu while the menu is being filled. */
	private boolean finishMenu;
	private boolean finishWithExpansion;
}
