/*
 * Table panel for the OpenCL API call summary: it holds the calls list, builds the model and its
 * sortable view, and has no per-row data object or popup entries.
 */
package ui.profile.summary;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.table.AbstractTableModel;

import ui.data.device.proto.ApiCalls;
import ui.data.device.ProfileData2;
import ui.data.prefs.DataObject;
import ui.utils.table.BaseTable;

class ApiCallsTablePanel extends ProfileTablePanel {

	ApiCalls calls;
	private ApiCallsTableModel tableModel;

	ApiCallsTablePanel(ProfileData2 profileData, ApiCalls calls) {
		super(profileData, null);
		String title = "OpenCL API Calls Table";
		// calls is assigned before the model is built because the model reads it for every row
		// count and cell.
		this.calls = calls;
		this.tableModel = new ApiCallsTableModel(this);
		this.setModel(this.tableModel);
		this.layoutView();
	}

	public ReportType getTableType() {
		return ReportType.API_CALLS;
	}

	@Override
	protected AbstractTableModel getTableModel() {
		return tableModel;
	}

	@Override
	protected BaseTable createView() {
		tableView = new ApiCallsTableView(this, getResource());
		return tableView;
	}

	@Override
	public DataObject getRowData(int row) {
		// No data object backs these rows, so callers always receive null.
		return null;
	}

	@Override
	public void onDataUpdate(Iterator it) {
		tableModel.updateRows(it);
	}

	@Override
	protected void populatePopupMenu(final JPopupMenu menu) {
	}

	@Override
	protected SortableTable createSortableTable() {
		return createView();
	}

}
