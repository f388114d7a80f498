/*
 * Table panel that lists one row per FunctionStall, with cells served by FunctionStallTableModel
 * and rendering done by FunctionStallRenderers. The constructor builds one UnitSummary per
 * distinct compute unit name, installs the model, and then calls setupTable.
 */
package ui.profile.summary;

import com.jidesoft.grid.SortableTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import ui.boards.table.FilterableList;
import ui.data.prefs.DataObject;
import ui.data.device.ComputeUnitInfo;
import ui.data.model.device.FunctionStall;
import ui.data.model.device.FunctionStallList;
import ui.data.device.ProfileData2;
import ui.analysis.hardware.nodes.UnitSummary;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.table.BaseTable;

class FunctionStallTable extends ProfileTablePanel {

	/**
	 * @param profileData
	 * @param functionStallList
	 */

	public FunctionStallTable(ProfileData2 profileData, FunctionStallList functionStallList) {
		super(profileData, (Resource) null);
		String title = "Function Stall Table";
		this.functionStalls = functionStallList;
		functionsByName = new HashMap<>();
		// A null list leaves the summary map empty.
		if (functionStalls != null) {
			for (FunctionStall functionStall : functionStalls.getEntriesList()) {

				ComputeUnitInfo cui = functionStall.getComputeUnit();
				String name = cui.getName();
				// The first entry per name wins, so two stalls on the same compute unit share one
				// UnitSummary.
				if (!functionsByName.containsKey(name)) {
					functionsByName.put(name, new UnitSummary(cui));
				}
			}
		}

		tableModel = new FunctionStallTableModel(this);
		this.setModel(tableModel);
		setupTable();

	}

	@Override
	public ReportType getTableType() {
		return ReportType.FUNCTION_STALLS;
	}

	@Override
	protected AbstractTableModel getTableModel() {
		return tableModel;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onDataUpdate(Iterator triggerIt) {
		tableModel.refresh(triggerIt);
	}

	@Override
	public DataObject getRowData(int row) {
		// The row index selects the stall, and its compute unit name keys the shared summary, so
		// rows of one unit return the same object.
		ComputeUnitInfo cui = functionStalls.getEntry(row).getComputeUnit();
		return functionsByName.get(cui.getName());
	}

	@Override
	public Icon getRowIcon(DataObject dataObject) {
		return IconSet.VITIS_IDE_COMPUTE_UNIT.getIcon();
	}

	@Override
	protected BaseTable createView() {
		// Kept so getFilterableList can return it; it stays null until this method runs.
		tableView = new FunctionStallRenderers(this, getResource());
		return tableView;
	}

	@Override
	public FilterableList getFilterableList() {
		return tableView;
	}

	@Override
	protected SortableTable createSortableTable() {
		// The sortable table is the same FunctionStallRenderers view.
		return createView();
	}

	private FunctionStallTableModel tableModel;
	private Map<String, UnitSummary> functionsByName;

	/**
	 * Package-private so FunctionStallTableModel can read rows from it directly.
	 */
	FunctionStallList functionStalls;
}
