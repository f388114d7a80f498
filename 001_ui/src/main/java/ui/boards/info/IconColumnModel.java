package ui.boards.info;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.table.DataTable;

/** Custom data model for Stores UI. Overrides the cell renderer of the columns */

class IconColumnModel extends DataTable {
	final CatalogPanel model;

	IconColumnModel(CatalogPanel h, final Resource resources) {
		super(resources);
		this.model = h;
	}


	@Override
	public TableCellRenderer getColumnRenderer(final int col) {
		// Every column gets the same renderer type, and a new instance is built on each call.
		return new IconCellRenderer(this);
	}
}
