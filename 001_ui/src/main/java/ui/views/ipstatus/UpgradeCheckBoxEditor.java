/*
 * Edits the upgrade checkbox column by reading and writing the value directly on the panel's table
 * at the given row and column.
 */
package ui.views.ipstatus;

import ui.utils.swing.celleditor.CheckBoxCellEditor;

class UpgradeCheckBoxEditor extends CheckBoxCellEditor {

	final IpStatusTreeTable treeTable;

	UpgradeCheckBoxEditor(IpStatusTreeTable treeTable) {
		super();
		this.treeTable = treeTable;
	}

	@Override
	protected boolean computeSelected(final int row, final int column) {
		// A null cell counts as unchecked; a non-null value must be a Boolean for the cast.
		if(treeTable.panel.table.getValueAt(row, column) !=null){
			return (boolean) treeTable.panel.table.getValueAt(row, column);
		}else{
			return false;
		}
	}

	@Override
	protected void onValueChanged(final int row, final int column, final boolean selected) {
		treeTable.panel.table.setValueAt(selected, row, column);
	}
}
