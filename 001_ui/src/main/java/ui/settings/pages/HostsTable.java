/*
 * Table for the manual host list. It names the key under which its column settings are saved and
 * gives each of its three columns a cell class bound to the owning panel.
 */
package ui.settings.pages;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;

class HostsTable extends BaseTable {
	final ManualConfigPanel owner;

	HostsTable(ManualConfigPanel owner,TableModel model, Resource accessibleName) {
		super(model, accessibleName);
		this.owner = owner;
	}

	@Override
	public String getColumnsKey() {
		return "RemoteHostsOptions_COLUMNS";
	}

	@Override
	public TableCellRenderer getColumnRenderer(int column) {
		switch (column) {
		case 0:
			return new HostNameCell(this.owner);
		case 1:
			return new HostOptionCell(this.owner);
		case 2:
			return new HostValueCell(this.owner);
		default:
			return null;
		}
	}

	@Override
	public TableCellEditor getColumnEditor(int column) {
		switch (column) {
		case 0:
		default:
			return null;
		case 1:
			return new HostOptionCell(this.owner);
		case 2:
			return new HostValueCell(this.owner);
		}
	}
}
