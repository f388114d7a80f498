package ui.data.coregen.axinoc.qos;

import com.jidesoft.grid.SortableTable;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import ui.DockableMainPanel;
import ui.boards.table.FilterableList;
import ui.boards.widgets.FilterableComponent;
import ui.data.prefs.DataObject;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.table.TableHelper;

/**
 * The table panel of the NoC tables (see ConnectivityTablePanel): a flat table of the parameter
 * sets of the NoC. The subclass makes the table (createSortableTable), names the object of each
 * row (getRow) and the objects the panel shows (getComponentList); the rest of the table panel
 * runs through the hooks below.
 */
public abstract class CellRenderContext extends ui.panel.selection.CellRenderContext {

	public CellRenderContext(DockableMainPanel frame, Resource resource) {
		super(frame, resource);
	}


	public CellRenderContext(DockableMainPanel frame, boolean isSubPanel, Resource resource) {
		super(frame, isSubPanel, resource);
	}


	// ------------------------------------------------------------------
	// The table and its model
	// ------------------------------------------------------------------

	/** Makes the table of the panel; runs while the panel is built. */
	protected abstract SortableTable createSortableTable();


	@Override
	protected SortableTable createTable() {
		return createSortableTable();
	}


	/** The model was put in the table: the sortable columns follow it. */
	protected void initModel(TableModel tableModel) {
		updateSortableColumns(tableModel);
	}


	/** The look of the table after its rows or columns changed: the columns fit their content. */
	public void applyTableStyle() {
		TableHelper.fitAllColumns(getTable());
	}


	/** The table as the list that the filter field of the panel narrows. */
	public FilterableList getTableView() {
		SortableTable table = getTable();
		// This gives null when the subclass's table is not a FilterableList; getFilterableList
		// then falls back to the superclass's.
		return table instanceof FilterableList ? (FilterableList) table : null;
	}


	@Override
	public FilterableComponent getFilterableList() {
		FilterableList view = getTableView();
		return view != null ? view : super.getFilterableList();
	}


	/** The table was reset: the subclass fills its rows anew; nothing here. */
	protected void onTableReset() {
	}


	/** Shows the rows anew: the subclass refills them, then the view and the columns follow. */
	@Override
	public void reloadData() {
		// The order matters: rows are refilled first, the view updates next, and columns are
		// fitted to the new content last.
		onTableReset();
		updateView();
		applyTableStyle();
	}


	// ------------------------------------------------------------------
	// Rows and their objects
	// ------------------------------------------------------------------

	/** The object of a row of the model. */
	public abstract DataObject getRow(int index);


	/** The objects the panel shows. */
	public abstract ArrayList<DataObject> getComponentList();


	/** The index the subclass knows for the object, or null to look for its row. */
	public Integer getColumnIndex(DataObject object) {
		return null;
	}


	@Override
	public DataObject getObjectAt(int row) {
		return getRow(row);
	}


	@Override
	public ArrayList<DataObject> getObjects() {
		return getComponentList();
	}


	/** The index of the object: the one the subclass knows, else the first row that shows it. */
	@Override
	public Integer getIndex(DataObject object) {
		if (object == null) {
			return null;
		}
		// An index from the subclass is used as is, without checking the rows.
		Integer index = getColumnIndex(object);
		if (index != null) {
			return index;
		}
		// This is a linear search, so its cost grows with the row count; the first equal row wins.
		int rowCount = getTable().getModel().getRowCount();
		try {
			for (int row = 0; row < rowCount; row++) {
				if (object.equals(getRow(row))) {
					return Integer.valueOf(row);
				}
			}
		} catch (IndexOutOfBoundsException exc) {
			// The model counts rows that the subclass does not hold yet (as getVisibleRow allows).
		}
		return null;
	}


	/** Whether the panel selects the row of the object when it is selected elsewhere: when it shows it. */
	public boolean isSelectable(DataObject object) {
		// Each call runs the full getIndex search.
		return getIndex(object) != null;
	}


	@Override
	public boolean isActive(DataObject object) {
		return isSelectable(object);
	}


	/** A flat table has no rows to expand. */
	@Override
	protected void expandRow(DataObject object) {
	}


	/** The icon of the object's row; none by default. */
	@Override
	public Icon getIcon(DataObject object) {
		return null;
	}


	/** Whether items may be dropped on the rows to change them; not by default. */
	public boolean isEditable() {
		return false;
	}


	@Override
	protected Collection<DataObject> getDropItems(DataObject dragRow) {
		return isEditable() ? super.getDropItems(dragRow) : null;
	}


	// ------------------------------------------------------------------
	// Mouse, popup menu and events
	// ------------------------------------------------------------------

	/** The row of the object was clicked; nothing by default. */
	protected void onComponentClick(DataObject object) {
	}


	/** A click on a row (not the popup trigger) goes to onComponentClick with the row's object. */
	@Override
	public void onMouse(MouseEvent event) {
		// The superclass handles the event first; onComponentClick runs after it.
		super.onMouse(event);
		// A popup-trigger click is left to the menu even when it uses the left button.
		if (SwingUtilities.isLeftMouseButton(event) && !SwingUtils.isPopupTrigger(event)) {
			DataObject object = getObjectAtPoint(event.getPoint());
			if (object != null) {
				onComponentClick(object);
			}
		}
	}


	/** Fills the popup menu of the rows; nothing by default. */
	protected void fillPopupMenu(JPopupMenu menu) {
	}


	@Override
	protected void populateMenu(JPopupMenu menu) {
		fillPopupMenu(menu);
	}


	/** An event of the project, with each design object it carries (null when it carries none); nothing by default. */
	public void handleEvent(int eventsType, DataObject dataObj) {
	}


	/** Hands each event that another source raised to handleEvent, once for each object it carries. */
	@Override
	public void accepts(FrameworkEvent event) {
		super.accepts(event);
		// Events raised by this panel or its table are skipped, so a handler that raises events
		// does not trigger itself again.
		if (event.getSource() == this || event.getSource() == getTable()) {
			return;
		}
		Object object = event.getObject();
		if (object instanceof DataObject) {
			handleEvent(event.getType(), (DataObject) object);
		} else if (object instanceof Collection) {
			// Items that are not DataObjects are skipped, and an empty collection calls nothing.
			for (Object item : (Collection<?>) object) {
				if (item instanceof DataObject) {
					handleEvent(event.getType(), (DataObject) item);
				}
			}
		} else {
			// Any other object, or none at all, gives a single call with null.
			handleEvent(event.getType(), null);
		}
	}
}
