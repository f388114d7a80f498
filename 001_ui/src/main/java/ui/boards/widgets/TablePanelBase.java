package ui.boards.widgets;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import ui.ProjectWindow;
import ui.data.prefs.DataItem;
import ui.data.prefs.AddressFilter;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.HighlightManager;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.panel.selection.CellRenderContext;
import ui.utils.table.BaseTable;
import ui.views.FloorplanView;
import ui.views.ProjectView;

/**
 * A flat table of the items of a project view (violations, messages): the subclass sets the
 * table's model ({@link #setModel}), fills it from the items it is given ({@link #setData}) and
 * says which item each row shows ({@link #getItemAt}). The panel hears the project's events
 * ({@link #handleEvent}) and fills the popup menu of the rows with {@link #populatePopupMenu}.
 */
public abstract class TablePanelBase extends CellRenderContext {

	/** The view the table belongs to. */
	public final ProjectView projectView;

	/** The view again, as the listeners of the panels name it. */
	public final ProjectView project;

	/**
	 * The table of the panel, as the tables of the panels are: a BaseTable (the one that
	 * createTable made, which a subclass may assign here as it makes it).
	 */
	public BaseTable table;

	/** The highlights of the view, which a panel of highlighted objects hears while it lives. */
	public final HighlightManager highlightModel;

	/** The selection of the view (the selected and marked objects), which a panel hears while it lives. */
	public final CellSelection cluster;

	/** The view as the floorplan view it is, for a panel of a floorplan; null in another view. */
	protected final FloorplanView floorplanContext;

	private boolean pinned;
	private boolean exportable;
	private boolean floatable = true;


	public TablePanelBase(ProjectView projectView, Resource resource) {
		// The two-argument form makes a sub panel.
		this(projectView, true, resource);
	}


	/** A panel of the view; isSubPanel when it sits inside another panel of the view. */
	public TablePanelBase(ProjectView projectView, boolean isSubPanel, Resource resource) {
		// A null view gives a null window here, and leaves the view fields below null too.
		super(windowOf(projectView), isSubPanel, resource);
		this.projectView = projectView;
		this.project = projectView;
		// createTable runs inside the super constructor. A table that a subclass assigned there
		// survives, because this field has no initializer; otherwise the superclass's table is
		// taken.
		if (table == null && super.table instanceof BaseTable) {
			table = (BaseTable) super.table;
		}
		this.highlightModel = projectView != null ? projectView.getHighlightModel() : null;
		this.cluster = projectView != null ? projectView.getSelectionModel() : null;
		this.floorplanContext = projectView instanceof FloorplanView ? (FloorplanView) projectView : null;
	}


	private static ProjectWindow windowOf(ProjectView view) {
		return view == null ? null : view.getProjectWindow();
	}


	/** Makes the table (see createSortableTable). Runs while the panel is built. */
	@Override
	protected SortableTable createTable() {
		return createSortableTable();
	}


	/** Makes the table: a plain sortable table by default. */
	protected SortableTable createSortableTable() {
		return new BaseTable(getResource());
	}


	/** The view column of a column of the model. */
	public static int convertColumnIndex(JTable table, int modelIndex) {
		return toViewColumn(table, modelIndex);
	}


	// ------------------------------------------------------------------
	// Model and items
	// ------------------------------------------------------------------

	/** Shows the model in the table. */
	public void setModel(TableModel model) {
		table.setModel(model);
		// The sortable columns are worked out from the model the table now holds.
		updateSortableColumns(table.getModel());
	}


	/** Shows the objects in the table, in place of what it showed (see replaceObjects). */
	public void loadObjects(Iterator<?> objects) {
		replaceObjects(objects);
	}


	/** Puts the objects in the model in place of its rows (see setData). */
	protected void replaceObjects(Iterator objects) {
		setData(objects);
	}


	/** Fills the model with the items (see processRows). */
	protected void setData(Iterator it) {
		processRows(it);
	}

	/** Takes the rows of the items into the model; nothing by default. */
	protected void processRows(Iterator<?> items) {
	}


	/**
	 * The object the row (of the model) shows: by default the value of its first column when that
	 * is a design object.
	 */
	public DataObject getItemAt(int row) {
		return getRow(row);
	}


	/** The object of the row (of the model): the value of its first column when that is one. */
	public DataObject getRow(int row) {
		TableModel model = table.getModel();
		// A row outside the model, or a model without columns, gives null.
		if (row < 0 || row >= model.getRowCount() || model.getColumnCount() == 0) {
			return null;
		}
		Object value = model.getValueAt(row, 0);
		return value instanceof DataObject ? (DataObject) value : null;
	}


	@Override
	public DataObject getObjectAt(int row) {
		return getItemAt(row);
	}


	@Override
	public ArrayList<DataObject> getObjects() {
		ArrayList<DataObject> objects = new ArrayList<DataObject>();
		// Rows without an object are left out, so the list can be shorter than the table.
		for (int row = 0; row < table.getModel().getRowCount(); row++) {
			DataObject object = getObjectAt(row);
			if (object != null) {
				objects.add(object);
			}
		}
		return objects;
	}


	/** The items of the selected rows. */
	public ArrayList<DataItem> getSelectedItems() {
		ArrayList<DataItem> items = new ArrayList<DataItem>();
		for (int viewRow : table.getSelectedRows()) {
			// Selected rows are view rows; each is turned into a model row before the lookup,
			// because sorting reorders them.
			DataObject item = getItemAt(getRowIndex(table, viewRow));
			// Only DataItem objects are taken; the rows' other objects are skipped.
			if (item instanceof DataItem) {
				items.add((DataItem) item);
			}
		}
		return items;
	}


	@Override
	public Integer getIndex(DataObject object) {
		if (object == null) {
			return null;
		}
		// A linear scan with equals, so an object in several rows is found at the first of them.
		for (int row = 0; row < table.getModel().getRowCount(); row++) {
			if (object.equals(getObjectAt(row))) {
				return row;
			}
		}
		// null, not -1, when the object has no row.
		return null;
	}


	@Override
	public boolean isActive(DataObject object) {
		return getIndex(object) != null;
	}


	@Override
	public Icon getIcon(DataObject object) {
		// The icon depends on whether the object has a row in the table.
		return projectView == null || object == null ? null : projectView.getIcon(object, isActive(object));
	}


	/** A flat table has no rows to expand. */
	@Override
	protected void expandRow(DataObject object) {
	}


	/** Shows the rows of the model anew. */
	@Override
	public void reloadData() {
		TableModel model = table.getModel();
		// Only an AbstractTableModel is told its data changed; any other model is only repainted.
		if (model instanceof AbstractTableModel) {
			((AbstractTableModel) model).fireTableDataChanged();
		}
		table.repaint();
	}


	// ------------------------------------------------------------------
	// View life cycle and events
	// ------------------------------------------------------------------

	/** The view shows the panel; its rows are shown anew. */
	public void onActivate() {
		table.repaint();
	}


	/** The items changed; the subclass refreshes its model. Repaints by default. */
	public void onUpdate() {
		table.repaint();
	}


	@Override
	public void accepts(FrameworkEvent event) {
		// The superclass handles the event first, then the subclass through handleEvent.
		super.accepts(event);
		handleEvent(event);
	}


	/** Called for each event of the project the panel hears; nothing by default. */
	public void handleEvent(FrameworkEvent event) {
	}


	// ------------------------------------------------------------------
	// Popup menu
	// ------------------------------------------------------------------

	/** The popup menu of the rows, with the export items when the panel is exportable. */
	@Override
	protected void populateMenu(JPopupMenu menu) {
		populatePopupMenu(menu);
		if (exportable) {
			addExportItems(menu);
		}
	}


	/** The items that export the table; none by default. */
	protected void addExportItems(JPopupMenu menu) {
	}


	/** With true, the popup menu of the rows offers to export the table (see addExportItems). */
	public void setExportable(boolean exportable) {
		this.exportable = exportable;
	}


	public boolean isExportable() {
		return exportable;
	}


	/** With false, the panel stays docked in its view. */
	public void setFloatable(boolean floatable) {
		this.floatable = floatable;
	}


	public boolean isFloatable() {
		return floatable;
	}


	/** Fills the popup menu of the rows (see populateContextMenu). */
	protected void populatePopupMenu(JPopupMenu menu) {
		populateContextMenu(menu);
	}


	protected void populateContextMenu(JPopupMenu menu) {
		addPopupMenuItems(menu);
	}


	/** The items of the popup menu of the rows; none by default. */
	protected void addPopupMenuItems(JPopupMenu menu) {
	}


	// ------------------------------------------------------------------
	// Selection and state
	// ------------------------------------------------------------------

	/** Selects the rows of the objects in the table, and no other. */
	protected void selectObjects(Iterator<?> objects) {
		// The selection is cleared first, so only the given objects end up selected.
		table.clearSelection();
		while (objects.hasNext()) {
			Object object = objects.next();
			// Objects that are not DataObjects, or that have no row, are skipped.
			Integer row = object instanceof DataObject ? getIndex((DataObject) object) : null;
			if (row != null) {
				int viewRow = toViewRow(table, row);
				// A negative view row means the row is not shown, so nothing is selected for it.
				if (viewRow >= 0) {
					table.addRowSelectionInterval(viewRow, viewRow);
				}
			}
		}
	}


	/** The table of the panel. */
	protected SortableTable getSortableTable() {
		return table;
	}


	@Override
	public BaseTable getTable() {
		// The same fallback as in the constructor, for a call made before the field is set.
		if (table == null && super.getTable() instanceof BaseTable) {
			table = (BaseTable) super.getTable();
		}
		return table;
	}


	/**
	 * Starts a change of the objects that the table shows (a reload follows, see loadObjects):
	 * an edit in progress is dropped and the table is empty until the reload.
	 */
	public void beginUpdate() {
		// The edit is cancelled rather than stopped, so its value is not written into a row that
		// is about to go.
		if (table.isEditing() && table.getCellEditor() != null) {
			table.getCellEditor().cancelCellEditing();
		}
		table.clearSelection();
		// An empty iterator empties the model until the reload brings the new objects.
		replaceObjects(java.util.Collections.emptyIterator());
	}


	/** Selects the rows of the objects of the filter and shows the first of them. */
	public void scrollToSelection(AddressFilter selection) {
		if (selection == null || selection.getDataObjects() == null) {
			return;
		}
		selectObjects(selection.getDataObjects().iterator());
		// The first selected view row is brought into view; with nothing selected, nothing
		// scrolls.
		int first = table.getSelectedRow();
		if (first >= 0) {
			// The rectangle of the row's first cell, with its spacing, is enough to scroll the row
			// into view.
			table.scrollRectToVisible(table.getCellRect(first, 0, true));
		}
	}


	/** The table, as the component that the copy and export actions take. */
	public javax.swing.JComponent getTableComponent() {
		return table;
	}


	/** The selection of the view (see cluster). */
	public CellSelection getSelectionSet() {
		return cluster;
	}


	/** The objects dropped on the row of the object are placed there; nothing by default. */
	protected void dropObjects(DataObject target, java.util.Collection<DataObject> subjects) {
	}


	/** The objects that a drop on the row of the object may reach; none by default. */
	protected java.util.Collection<DataObject> getDropTargets(DataObject target) {
		// A new list on each call, so a caller may add to it.
		return new ArrayList<DataObject>();
	}


	/** A pinned panel keeps what it shows when the view's selection changes. */
	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}


	public boolean isPinned() {
		return pinned;
	}


	/** The view shows the panel (true) or hides it: the panel takes drops while it shows. */
	public void setActive(boolean active) {
		setActiveListeners(active);
	}
}
