package ui.profile.summary;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.widgets.table.renderers.NumberRenderer;

/** Renderer for ShellTransferTable */
class ShellTransferRenderers extends ProfileTableView {

	/** The table this UI in feeding */
	final ShellTransferTable parentTable;

	ShellTransferRenderers(ShellTransferTable parent, Resource parentResource) {
		super(parentResource);
		this.parentTable = parent;
	}

	/**
	 * Gets the cell renderer appropriate for a column in the table. Subtypes can override or call
	 * this method as the default case.
	 */
	@Override
	public TableCellRenderer getCellRenderer(int columnIndex) {

		// Customize the appearance of numeric columns
		DataTransferColumn col = DataTransferColumn.fromIndex(columnIndex);
		// Columns listed here share one numeric renderer whose precision comes from the view's
		// significant-digit setting.
		switch (col) {

			case NUM_TRANSFERS_COL:
			case TRANSFER_RATE_COL:
			case AVG_SIZE_COL:
			case TOTAL_DATA_COL:
			case TOTAL_TIME_COL:
			case AVG_LATENCY_COL:
				return new NumberRenderer(false, getSignificantDigits());

			// The device column gets a renderer tied back to the parent table, which acts as its
			// render context.
			case DEVICE_COL:
				return new DeviceCellRenderer(this, parentTable);

			// Any column not named above falls back to the base view's renderer.
			default:
				return super.getCellRenderer(columnIndex);
		}

	}

	@Override
	protected ReportType getTableType() {
		return parentTable.getTableType();
	}

}
