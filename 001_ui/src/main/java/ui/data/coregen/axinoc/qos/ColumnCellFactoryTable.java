/*
 * Table that picks a renderer and editor for each column by mapping the column number to its
 * BusPathColumn constant. Choice columns use PortsRenderer and a ConnectionComboEditor, the seven
 * numeric columns use NumberRenderer and NumberEditor, and DESCRIPTION keeps the base renderer
 * with no editor.
 */
package ui.data.coregen.axinoc.qos;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.table.DataTable;
import ui.views.cells.NumberEditor;
import ui.views.cells.NumberRenderer;
import ui.views.cells.PortsRenderer;

class ColumnCellFactoryTable extends DataTable {
	final BusPathTreePanel panel;
	ColumnCellFactoryTable(final BusPathTreePanel panel, final Resource rc) {
		super(rc);
		this.panel = panel;
	}

	@Override
	public TableCellRenderer getCellRenderer(int column) {
		// A new renderer is created on every call; a column number outside 0 to 12 makes the list
		// lookup throw IndexOutOfBoundsException.
		final BusPathColumn cn = BusPathColumn.getColumns().get(column);
		switch (cn)
		{
		case DESCRIPTION:
			return super.getCellRenderer(column);
		case R_TRAFFIC_CLASS:
		case W_TRAFFIC_CLASS:
		case R_MAX_BURST_LENGTH:
		case W_MAX_BURST_LENGTH:
		case READ_WRITE_MODE:
			return new PortsRenderer();
		case R_LATENCY:
		case R_RATE_LIMITER:
		case NUM_READ_OUTSTANDING:
		case NUM_WRITE_OUTSTANDING:
		case RBW:
		case WRW:
		case WRITE_BUFFER_SIZE:
			return new NumberRenderer();
		default:
			return null;
		}
	}

	@Override
	public TableCellEditor getCellEditor(int column) {
		final BusPathColumn cn = BusPathColumn.getColumns().get(column);
		switch (cn)
		{
		case DESCRIPTION:
			return null;
		case R_TRAFFIC_CLASS:
		case W_TRAFFIC_CLASS:
		case R_MAX_BURST_LENGTH:
		case W_MAX_BURST_LENGTH:
		case READ_WRITE_MODE:
			return new ConnectionComboEditor(panel);
		case R_LATENCY:
		case R_RATE_LIMITER:
		case NUM_READ_OUTSTANDING:
		case NUM_WRITE_OUTSTANDING:
		case RBW:
		case WRW:
		case WRITE_BUFFER_SIZE:
			return new NumberEditor();
		default:
			return null;
		}
	}
}
