/*
 * Table setup that names its column-settings key and takes its column order from the owning
 * panel's model, returning null while that model is absent. Column 0 keeps the base renderer and
 * has no editor; every other column gets a new ProhibitRenderer and ProhibitEditor on each call.
 */
package ui.data.coregen.axinoc.qos;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;
import ui.views.cells.ProhibitEditor;
import ui.views.cells.ProhibitRenderer;

class BusPathColumnFactory extends BaseTable {
	final ConnectivityTablePanel owner;
	BusPathColumnFactory(ConnectivityTablePanel owner, Resource rc) {
		super(rc);
		this.owner = owner;
	}

	@Override
	public String getColumnsKey() {
		return "BUS_PATH_TABLE_COLUMNS";
	}

	@Override
	public int[] getColumnIndexes() {
		int[] ret = null;
		if (null != owner.tableModel) {
			ret = owner.tableModel.getColumnIndexes();
		}
		return ret;
	}

	@Override
	public TableCellRenderer getCellRenderer(int column) {
		if (column == 0) {
			return super.getCellRenderer(column);
		}
		return new ProhibitRenderer();
	}

	@Override
	public TableCellEditor getCellEditor(int column) {
		if (column == 0) {
			return null;
		}
		return new ProhibitEditor();
	}
}
