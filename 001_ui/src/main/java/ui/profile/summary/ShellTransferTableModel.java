/*
 * Serves as the Swing table model for the shell transfer table. It reads each value, type, title
 * and tooltip from the owning ShellTransferTable's transfers list on every call, so it keeps no
 * copy of the rows. Columns map by index through DataTransferColumn, and rows map to list
 * positions.
 */
package ui.profile.summary;

import com.jidesoft.grid.ToolTipSupport;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.device.profile.TransferEntry;

class ShellTransferTableModel
		extends AbstractTableModel
		implements ToolTipSupport {

	final ShellTransferTable parentTable;

	ShellTransferTableModel(ShellTransferTable table) {
		super();
		parentTable = table;
	}

	public void setData(Iterator it) {
	}

	@Override
	public int getColumnCount() {
		return DataTransferColumn.values().length;
	}

	@Override
	public int getRowCount() {
		// Follows the live entry count of the parent's transfers list, so that list must be set
		// before the table asks for rows; an empty list gives zero rows and isEmpty returns true.
		return parentTable.transfers.getEntriesCount();
	}

	public boolean isEmpty() {
		return getRowCount() <= 0;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		DataTransferColumn col = DataTransferColumn.fromIndex(columnIndex);
		// The transfer count is a Long, and the device name and transfer type are Strings; every
		// other column falls to Float, which is what the table uses to sort and render the column.
		switch (col) {

			case NUM_TRANSFERS_COL:
				return Long.class;

			case DEVICE_COL:
			case TRANSFER_TYPE_COL:
				return String.class;

			default:
				return Float.class;
		}

	}

	@Override
	public String getColumnName(int columnIndex) {
		return DataTransferColumn.fromIndex(columnIndex).getTitle();
	}

	@Override
	public Object getValueAt(int row, int col) {

		// Look up the item in the array list
		TransferEntry entry = parentTable.transfers.getEntry(row);

		// Dispatch according to the specified column index
		DataTransferColumn dcol = DataTransferColumn.fromIndex(col);
		// Rate, total time and average latency pass through ReportUtils.formatTransferRate, while
		// average size and total data return the raw float held by the entry's value object.
		switch (dcol) {

			case NUM_TRANSFERS_COL:
				return entry.getNumTransfers();
			case TRANSFER_RATE_COL:
				return ReportUtils.formatTransferRate(entry.getTransferRate().getValue());
			case AVG_SIZE_COL:
				return entry.getAvgSize().getValue();
			case TOTAL_DATA_COL:
				return entry.getTotalData().getValue();
			case TOTAL_TIME_COL:
				return ReportUtils.formatTransferRate(entry.getTotalTime().getValue());
			case AVG_LATENCY_COL:
				return ReportUtils.formatTransferRate(entry.getAvgLatency().getValue());

			case DEVICE_COL:
				return entry.getDevice().getName();

			case TRANSFER_TYPE_COL:
				return entry.getTransferType();

			// Any column index without a case gives an empty cell.
			default:
				return null;
		}
	}

	//------------------------------------------------------------------
	// ToolTips
	//------------------------------------------------------------------

	@Override
	public String getToolTipText(int col) {
		// Each column's header tooltip comes from its DataTransferColumn constant, looked up by
		// the same index as the title.
		return DataTransferColumn.fromIndex(col).getTooltip();
	}

}
