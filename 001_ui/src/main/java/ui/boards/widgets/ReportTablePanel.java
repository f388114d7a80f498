package ui.boards.widgets;

import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.panel.selection.ListPanelBase;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.table.DataTable;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;
import ui.views.FloorplanView;
import ui.views.ReportView;

/**
 * The tree table of a report section shown in a floorplan view. The objects of the rows the user
 * selects are kept in the panel's own selection ({@link #getTableSelection()}), which the menus of
 * the rows act on; the subclass hears of each change through {@link #onRowsSelected()} and fills
 * the popup menu in {@link #buildPopupMenu}. Its toolbar is made by {@link #createToolBar()} the
 * first time it is asked for.
 */
public abstract class ReportTablePanel extends BaseTreeTableView<FloorplanView, DataTable, TableModelBase> {

	/** The view the report is shown in. */
	public final FloorplanView parentView;

	/** The objects of the selected rows. */
	public final CellSelection selectionModel = new CellSelection();

	private Toolbar toolBar;


	public ReportTablePanel(FloorplanView view, boolean isSubPanel, Resource resource) {
		super(view, isSubPanel, resource);
		this.parentView = view;
	}


	/** A plain tree table by default. */
	@Override
	protected SortableTable createTable() {
		table = new DataTable(getResource());
		return table;
	}


	/** Sets the model of the rows (see setTableModel). */
	public void setTreeModel(TableModelBase model) {
		setTableModel(model);
	}


	// ------------------------------------------------------------------
	// Toolbar
	// ------------------------------------------------------------------

	/** Makes the toolbar of the panel; none by default. */
	protected Toolbar createToolBar() {
		return null;
	}


	/** The toolbar of the panel, made the first time it is asked for; null when there is none. */
	public Toolbar getToolBar() {
		if (toolBar == null) {
			// While createToolBar returns null it runs again on every call; only a toolbar that
			// was made is kept.
			toolBar = createToolBar();
		}
		return toolBar;
	}


	/** Adds the table's actions (the search toggle that shows the filter of the panel) to the toolbar. */
	protected void addTableActions(ReportTablePanel panel, Toolbar toolbar, Object owner, String helpKey) {
		ListPanelBase.installSearch(panel, toolbar, owner, helpKey, false);
	}


	/** Shows the number of rows the filter lets through under the table. */
	protected void setupFooter() {
		updateFilterStatus();
	}


	// ------------------------------------------------------------------
	// Selection
	// ------------------------------------------------------------------

	@Override
	public void onSelectionChanged() {
		super.onSelectionChanged();
		onRowsSelected();
	}


	/** The selected rows changed: the panel's selection takes their objects. */
	protected void onRowsSelected() {
		// Cleared even when no row is selected now, so deselecting every row empties the panel's
		// selection too.
		selectionModel.clear(this);
		List<DataObject> objects = getSelectedObjects();
		if (!objects.isEmpty()) {
			// A copy, so the selection keeps a list of its own rather than the one
			// getSelectedObjects returned.
			selectionModel.select(new ArrayList<DataObject>(objects), this);
		}
	}


	/** The objects of the selected rows, as the panel keeps them. */
	public CellSelection getTableSelection() {
		return selectionModel;
	}


	/** The objects of the selected rows. */
	public List<DataObject> getSelectedItems() {
		return getSelectedObjects();
	}


	/** The row (at any depth) that shows the object; null when none does. */
	public ExpandableTableRow findRow(DataObject object) {
		// Without an object or a model there is nothing to find.
		if (object == null || treeModel == null) {
			return null;
		}
		// The visible rows are searched with the rows below them, collapsed or not.
		for (int i = 0; i < treeModel.getRowCount(); i++) {
			Object row = treeModel.getRowAt(i);
			if (row instanceof ExpandableRow) {
				ExpandableTableRow found = findRow((ExpandableRow) row, object);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}


	private static ExpandableTableRow findRow(ExpandableRow row, DataObject object) {
		// Matched with equals against the row's source row, so an object equal to the one shown
		// finds the row too; a row of another class is not matched, but its children are searched.
		if (row instanceof ExpandableTableRow && object.equals(((ExpandableTableRow) row).getSourceRow())) {
			return (ExpandableTableRow) row;
		}
		// Depth first: a parent is tried before its children, and the first match in row order is
		// returned.
		if (row.hasChildren()) {
			for (Object child : row.getChildren()) {
				if (child instanceof ExpandableRow) {
					ExpandableTableRow found = findRow((ExpandableRow) child, object);
					if (found != null) {
						return found;
					}
				}
			}
		}
		return null;
	}


	/** The report view the panel is shown in; null while it is shown in none. */
	public ReportView getOwnerReport() {
		// The nearest ReportView among the panel's ancestors; null also while the panel is not yet
		// added to one.
		return (ReportView) SwingUtilities.getAncestorOfClass(ReportView.class, this);
	}


	// ------------------------------------------------------------------
	// Popup menu
	// ------------------------------------------------------------------

	@Override
	protected void populateMenu(JPopupMenu menu) {
		buildPopupMenu(menu);
	}


	/** Fills the popup menu of the rows; nothing by default. */
	protected void buildPopupMenu(JPopupMenu menu) {
	}
}
