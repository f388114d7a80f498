/*
 * Table for the environment variable editor in which every cell, names and values alike, can be
 * edited in place.
 */
package ui.runconfig.dialog;

import ui.utils.table.BaseTable;

class EditableEnvTable extends BaseTable {

	   EditableEnvTable(EnvVarsTableModel model) {
		super(model, null);
	}

	@Override
	public boolean isCellEditable(int row, int column) { 
		return true; 
	}
}
