/*
 * Table view for FunctionStallTable that picks each column's renderer from its
 * FunctionStallColumn. The run time and the three stall columns get a NumberRenderer without
 * maximum precision, the compute unit column gets a ComputeUnitLinkRenderer, and other columns get
 * the base choice.
 */
package ui.profile.summary;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.widgets.table.renderers.NumberRenderer;

class FunctionStallRenderers extends ProfileTableView {
	FunctionStallRenderers(FunctionStallTable stalltable, Resource resource) {
		super(resource);

		this.table = stalltable;
	}

	@Override
	public TableCellRenderer getColumnRenderer(int col) {
		TableCellRenderer renderer;
		FunctionStallColumn stallColumn = FunctionStallColumn.fromIndex(col);
		switch (stallColumn) {
		case RUN_TIME_COL:
		case KERNEL_DATAFLOW_STALLS:
		case EXTERNAL_MEM_STALLS:
		case KERNEL_PIPE_STALLS:
			boolean maximumPrecision = false;
			renderer = new NumberRenderer(maximumPrecision, getSignificantDigits());
			break;
		case COMPUTE_UNIT_COL:
			// The owning table doubles as the render context.
			renderer = new ComputeUnitLinkRenderer(this, table);
			break;
		default:
			renderer = super.getColumnRenderer(col);
			break;
		}
		return renderer;
	}

	@Override
	protected ReportType getTableType() {
		return table.getTableType();
	}

	final FunctionStallTable table;
}
