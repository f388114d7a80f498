/*
 * Serves the API call rows of the owning panel to a Swing table, reading each cell straight from
 * the panel's calls list instead of keeping a copy. Column count, titles, classes and tooltips all
 * come from ApiCallColumn by index, and updateRows just tells listeners to read everything again.
 */
package ui.profile.summary;

import com.jidesoft.grid.ToolTipSupport;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.device.proto.ApiCall;

class ApiCallsTableModel extends AbstractTableModel implements ToolTipSupport {

	final ApiCallsTablePanel panel;

	ApiCallsTableModel(ApiCallsTablePanel panel) {
		super();
		this.panel = panel;
	}

	/**
	 * Fires a full data change; the iterator is not read, because every later getter consults
	 * panel.calls directly.
	 */
	public void updateRows(Iterator it) {
		this.fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		// panel.calls must be non-null whenever the table asks for its size.
		return this.panel.calls.getEntriesCount();
	}

	@Override
	public int getColumnCount() {
		return ApiCallColumn.values().length;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		ApiCallColumn col = ApiCallColumn.byIndex(columnIndex);
		// The time columns fall to the default branch and report Float, which matches the values
		// getValueAt unwraps.
		switch (col) {
		case NUM_CALLS_COL:
			return Integer.class;
		case NAME_COL:
			return String.class;
		default:
			return Float.class;
		}
	}

	@Override
	public String getColumnName(int column) {
		ApiCallColumn col = ApiCallColumn.byIndex(column);
		return col.getTitle();
	}

	@Override
	public Object getValueAt(int row, int column) {
		ApiCall call = this.panel.calls.getEntry(row);
		ApiCallColumn col = ApiCallColumn.byIndex(column);
		switch (col) {
		case TOTAL_TIME_COL:
			return call.getTotalTime().getValue();
		case MIN_TIME_COL:
			return call.getMinTime().getValue();
		case AVG_TIME_COL:
			return call.getAvgTime().getValue();
		case MAX_TIME_COL:
			return call.getMaxTime().getValue();
		case NUM_CALLS_COL:
			return call.getNumCalls();
		case NAME_COL:
			return call.getName();
		default:
			return null;
		}
	}

	public String getToolTipText(int column) {
		ApiCallColumn col = ApiCallColumn.byIndex(column);
		return col.getTooltip();
	}

}
