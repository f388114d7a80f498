/*
 * Exposes the panel's port transfer entries as table rows, resolving each cell on demand from
 * panel.transfers, with column metadata taken from PortTransferColumn by index. updateRows only
 * fires a full data change, so views read the live list again.
 */
package ui.profile.summary;

import com.jidesoft.grid.ToolTipSupport;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.device.proto.PortTransfer;

class CuPortTableModel extends AbstractTableModel implements ToolTipSupport {

	final CuPortTablePanel panel;

	CuPortTableModel(CuPortTablePanel panel) {
		super();
		this.panel = panel;
	}

	public void updateRows(Iterator it) {
		this.fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		// panel.transfers must be non-null whenever the table asks for its size.
		return this.panel.transfers.getEntriesCount();
	}

	@Override
	public int getColumnCount() {
		return PortTransferColumn.values().length;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		PortTransferColumn col = PortTransferColumn.byIndex(columnIndex);
		switch (col) {
		// Port and compute unit columns hold names; every other column is numeric and reported as
		// Float.
		case PORT_COL:
		case COMPUTE_UNIT_COL:
			return String.class;
		default:
			return Float.class;
		}
	}

	@Override
	public String getColumnName(int column) {
		PortTransferColumn col = PortTransferColumn.byIndex(column);
		return col.getTitle();
	}

	@Override
	public Object getValueAt(int row, int column) {
		PortTransfer transfer = this.panel.transfers.getEntry(row);
		PortTransferColumn col = PortTransferColumn.byIndex(column);
		switch (col) {
		case WRITE_TIME_COL:
			return transfer.getWriteTime().getValue();
		// Percent columns come back as stored, while the time columns are unwrapped with getValue.
		case WRITE_PERCENT_COL:
			return transfer.getWritePercent();
		case READ_TIME_COL:
			return transfer.getReadTime().getValue();
		case READ_PERCENT_COL:
			return transfer.getReadPercent();
		case PORT_COL:
			return transfer.getPort().getName();
		case COMPUTE_UNIT_COL:
			return transfer.getComputeUnit().getName();
		default:
			return null;
		}
	}

	public String getToolTipText(int column) {
		PortTransferColumn col = PortTransferColumn.byIndex(column);
		return col.getTooltip();
	}

}
