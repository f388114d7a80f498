/*
 * Table panel for compute unit stalls that indexes the stall entries by compute unit name so each
 * row can be mapped back to a UnitSummary. The constructor fills that index before creating the
 * model and laying out the view. getRowData then looks up the row's unit by name, and data updates
 * are forwarded to the model.
 */
package ui.profile.summary;

import com.jidesoft.grid.SortableTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import ui.data.device.proto.ComputeStalls;
import ui.data.device.ComputeUnitInfo;
import ui.data.device.ProfileData2;
import ui.data.device.RowData;
import ui.data.prefs.DataObject;
import ui.icons.IconSet;
import ui.utils.table.BaseTable;
import ui.boards.table.FilterableList;
import ui.analysis.hardware.nodes.UnitSummary;

class ComputeUnitStallsTablePanel extends ProfileTablePanel {

	ComputeStalls stalls;
	private Map<String, UnitSummary> rowDataMap;
	private SummaryTableModel3 tableModel;

	public ComputeUnitStallsTablePanel(ProfileData2 profileData, ComputeStalls stalls) {
		super(profileData, null);
		String title = "Compute Unit Stalls Table";
		this.stalls = stalls;
		this.rowDataMap = new HashMap<String, UnitSummary>();
		// A null stalls object leaves the index empty; only the first entry for each unit name
		// creates a summary, so rows sharing a unit get the same object.
		if (this.stalls != null) {
			for (RowData row : this.stalls.getEntriesList()) {
				final ComputeUnitInfo computeUnit = row.getComputeUnit();
				if (!rowDataMap.containsKey(computeUnit.getName())) {
					rowDataMap.put(computeUnit.getName(), new UnitSummary(computeUnit));
				}
			}
		}
		this.tableModel = new SummaryTableModel3(this);
		this.setModel(this.tableModel);
		this.layoutView();
	}

	public ReportType getTableType() {
		return ReportType.CU_STALLS;
	}

	@Override
	protected AbstractTableModel getTableModel() {
		return tableModel;
	}

	@Override
	public void onDataUpdate(Iterator it) {
		tableModel.onDataChanged(it);
	}

	@Override
	public DataObject getRowData(int row) {
		// Needs a non-null stalls list; a name missing from the index yields null.
		RowData rowData = stalls.getEntry(row);
		return rowDataMap.get(rowData.getComputeUnit().getName());
	}

	@Override
	public Icon getRowIcon(final DataObject row) {
		return IconSet.VITIS_IDE_COMPUTE_UNIT.getIcon();
	}

	@Override
	protected BaseTable createView() {
		tableView = new SummaryTable(this, getResource());
		return tableView;
	}
	
	@Override
	public FilterableList getFilterableList() {
		return tableView;
	}
	
	@Override
	protected SortableTable createSortableTable() {
		return createView();
	}

}
