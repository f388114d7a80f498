/*
 * Sortable view for the port transfer table that chooses a renderer per column and reports the
 * panel's table type.
 */
package ui.profile.summary;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.widgets.table.renderers.NumberRenderer;

class CuPortTableView extends ProfileTableView {

	final CuPortTablePanel panel;

	CuPortTableView(CuPortTablePanel panel, Resource table) {
		super(table);
		this.panel = panel;
	}

	@Override
	public TableCellRenderer getColumnRenderer(int column) {
		PortTransferColumn col = PortTransferColumn.byIndex(column);
		switch (col) {
		case WRITE_TIME_COL:
		case WRITE_PERCENT_COL:
		case READ_TIME_COL:
		case READ_PERCENT_COL:
			return new NumberRenderer(false, this.getSignificantDigits());
		case PORT_COL:
			// The owning panel serves as the render context for port cells; the compute unit
			// column keeps the base renderer.
			return new PortCellRenderer(this, panel);
		default:
			return super.getColumnRenderer(column);
		}
	}

	@Override
	protected ReportType getTableType() {
		return panel.getTableType();
	}

}
