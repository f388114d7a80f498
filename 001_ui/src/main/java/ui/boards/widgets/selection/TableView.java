package ui.boards.widgets.selection;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableHeaderPopupMenuCustomizer;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import ui.DockableMainPanel;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.panel.selection.CellRenderContext;
import ui.utils.swing.SwingUtils;
import ui.utils.table.DataTable;

/**
 * A panel with a table of rows (of a tool window, as the test tracker's coverage): the subclass
 * makes the table ({@link #createTable()}), tells the object of each row ({@link #getRowData}) and
 * its icon, and may show its own popup menu ({@link #showPopupMenu}) or add to the panel's one
 * ({@link #customizePopup}). The header menu chooses the columns shown.
 */
public abstract class TableView extends CellRenderContext {

	private static final long serialVersionUID = 1L;

	/** The component the view belongs to; may be null. */
	private final Object owner;

	/**
	 * The table, as the subclass made it (a tree table of data); the panel's own table field holds
	 * the same table.
	 */
	protected DataTable table;

	public TableView(Object owner, Resource resource) {
		// Only a DockableMainPanel owner reaches the base panel; any other owner is kept just for
		// getOwner.
		super(owner instanceof DockableMainPanel ? (DockableMainPanel) owner : null, true, resource);
		this.owner = owner;
	}

	public Object getOwner() {
		return owner;
	}

	/** A plain table of data by default. */
	@Override
	protected SortableTable createTable() {
		// Kept in a field of its own so subclasses reach the table as a DataTable without a cast.
		table = new DataTable(getResource());
		return table;
	}

	/** The object of the row (of the model); null when the row shows none. */
	public abstract DataObject getRowData(int row);

	/** The icon of the object; none by default. */
	@Override
	public Icon getIcon(DataObject object) {
		return null;
	}

	@Override
	public DataObject getObjectAt(int row) {
		// Rows are counted on the model, not the view, so the row is a model index; one out of
		// range gives null without asking the subclass.
		return row < 0 || getTable() == null || row >= getTable().getModel().getRowCount() ? null : getRowData(row);
	}

	@Override
	public ArrayList<DataObject> getObjects() {
		ArrayList<DataObject> objects = new ArrayList<DataObject>();
		// Rows whose getRowData is null are left out, so the list may be shorter than the model.
		for (int row = 0; getTable() != null && row < getTable().getModel().getRowCount(); row++) {
			DataObject object = getRowData(row);
			if (object != null) {
				objects.add(object);
			}
		}
		return objects;
	}

	@Override
	public Integer getIndex(DataObject object) {
		// Returns the first model row whose object equals the given one; a null object, no table
		// or no such row gives null.
		for (int row = 0; object != null && getTable() != null && row < getTable().getModel().getRowCount(); row++) {
			if (object.equals(getRowData(row))) {
				return row;
			}
		}
		return null;
	}

	@Override
	public boolean isActive(DataObject object) {
		// An object counts as active only while some row of the model shows it.
		return getIndex(object) != null;
	}

	/** A flat table has no rows to expand. */
	@Override
	protected void expandRow(DataObject object) {
	}

	@Override
	public void reloadData() {
		TableModel model = getTable() == null ? null : getTable().getModel();
		// A model that is not an AbstractTableModel is not told, and the table keeps what it
		// shows.
		if (model instanceof AbstractTableModel) {
			((AbstractTableModel) model).fireTableDataChanged();
		}
	}

	// ------------------------------------------------------------------
	// Menus
	// ------------------------------------------------------------------

	@Override
	protected void populateMenu(JPopupMenu menu) {
		customizePopup(menu);
	}

	/** Adds the subclass's items to the popup menu of the rows; nothing by default. */
	protected void customizePopup(JPopupMenu popup) {
	}

	/**
	 * Shows a popup menu of the subclass's own for the popup trigger; the panel's menu (see
	 * customizePopup) by default.
	 */
	protected void showPopupMenu(MouseEvent event) {
	}

	@Override
	public void onMouse(MouseEvent event) {
		if (SwingUtils.isPopupTrigger(event)) {
			// The subclass's menu is shown before the base panel handles the same event.
			showPopupMenu(event);
		}
		super.onMouse(event);
	}

	/** The customizer of the header menu: the choice of the columns shown. */
	protected TableHeaderPopupMenuCustomizer getHeaderMenuCustomizer() {
		return createHeaderCustomizer();
	}
}
