/*
 * Table model over the top kernel transfer data held by TopKernelTransferTable, reading every cell
 * from panel.transferData on demand. Column titles, classes and tooltips come from
 * KernelTransferColumn by index, and updateRows fires a full change so views read the list again.
 */
package ui.profile.summary;

import com.jidesoft.grid.ToolTipSupport;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.device.KernelSummary;

class ProfileTransferTableModel extends AbstractTableModel implements ToolTipSupport {

	final TopKernelTransferTable panel;

	ProfileTransferTableModel(TopKernelTransferTable panel) {
		super();
		this.panel = panel;
	}

	public void updateRows(Iterator it) {
		// The iterator is not read; listeners simply fetch again from transferData.
		fireTableDataChanged();
	}

	@Override
	public int getColumnCount() {
		return KernelTransferColumn.values().length;
	}

	@Override
	public int getRowCount() {
		// transferData must be non-null whenever the table asks for its size.
		return this.panel.transferData.getEntriesCount();
	}

	public boolean isEmpty() {
		// True when the list has no entries.
		return getRowCount() <= 0;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		KernelTransferColumn col = KernelTransferColumn.byIndex(columnIndex);
		switch (col) {
		// The transfer count is Integer, the compute unit and device names are String, and every
		// other column is Float.
		case NUM_TRANFERS_COL:
			return Integer.class;
		case COMPUTE_UNIT_COL:
		case DEVICE_COL:
			return String.class;
		default:
			return Float.class;
		}
	}

	@Override
	public String getColumnName(int column) {
		KernelTransferColumn col = KernelTransferColumn.byIndex(column);
		return col.getTitle();
	}

	public Object getValueAt(int row, int column) {
		KernelSummary transfer = this.panel.transferData.getEntry(row);
		KernelTransferColumn col = KernelTransferColumn.byIndex(column);
		switch (col) {
		case NUM_TRANFERS_COL:
			return transfer.getNumTransfers();
		case AVG_TRANSFER_SIZE_COL:
			// Sizes and totals are unwrapped with getValue, while transfer efficiency is returned
			// as stored.
			return transfer.getAvgTransferSize().getValue();
		case TRANSFER_EFFICIENCY_COL:
			return transfer.getTransferEfficiency();
		case TOTAL_DATA_TRANSFER_COL:
			return transfer.getTotalDataTransfer().getValue();
		case TOTAL_WRITE_COL:
			return transfer.getTotalWrite().getValue();
		case TOTAL_READ_COL:
			return transfer.getTotalRead().getValue();
		case TOTAL_TRANSFER_RATE_COL:
			// The raw rate is returned so the value matches the column's declared Float class.
			return transfer.getTotalTransferRate().getValue();
		case COMPUTE_UNIT_COL:
			return transfer.getComputeUnit().getName();
		case DEVICE_COL:
			return transfer.getDevice().getName();
		default:
			return null;
		}
	}

	public String getToolTipText(int column) {
		KernelTransferColumn col = KernelTransferColumn.byIndex(column);
		return col.getTooltip();
	}

}
