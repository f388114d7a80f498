package ui.profile.summary;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.widgets.table.renderers.NumberRenderer;

/** Renderer for StallExecTable */
class StallExecRenderers extends ProfileTableView {

	/** The table this UI in feeding */
	final StallExecTable parentTable;

	StallExecRenderers(StallExecTable parentTable, Resource parentResource) {
		super(parentResource);
		this.parentTable = parentTable;
	}

	/**
	 * Gets the cell renderer appropriate for a column in the table. Subtypes can override or call
	 * this method as the default case.
	 */
	@Override
	public TableCellRenderer getCellRenderer(int columnIndex) {

		// Customize the appearance of numeric columns
		StallExecColumn col = StallExecColumn.fromIndex(columnIndex);
		// Numeric columns share one renderer that uses the view's significant-digit setting.
		switch (col) {

			case EXEC_COUNT_COL:
			case RUN_TIME_COL:
			case KERNEL_DATAFLOW_STALLS:
			case EXTERNAL_MEM_STALLS:
			case KERNEL_PIPE_STALLS:
				return new NumberRenderer(false, getSignificantDigits());

			// The compute unit column uses a renderer whose render context is the parent table.
			case COMPUTE_UNIT_COL:
				return new ComputeUnitCellRenderer(this, parentTable);

			default:
				return super.getCellRenderer(columnIndex);
		}

	}

	@Override
	protected ReportType getTableType() {
		return parentTable.getTableType();
	}

}
