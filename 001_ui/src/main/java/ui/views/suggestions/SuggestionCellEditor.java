/*
 * Checkbox editor for the checkable column that reads and writes values through the owning panel's
 * table, so a null cell shows unchecked and a toggle stores the new Boolean back at the same row
 * and column.
 */
package ui.views.suggestions;

import ui.utils.swing.celleditor.CheckBoxCellEditor;

class SuggestionCellEditor extends CheckBoxCellEditor {

	final SuggestionTable table;

	SuggestionCellEditor(SuggestionTable table) {
		this.table = table;
	}

	@Override
	protected boolean computeSelected(final int rowIndex, final int columnIndex) {
		if (table.owner.table.getValueAt(rowIndex, columnIndex) != null) {
			return (Boolean) table.owner.table.getValueAt(rowIndex, columnIndex);
		} else {
			return false;
		}
	}

	@Override
	protected void onValueChanged(final int rowIndex, final int columnIndex, final boolean value) {
		table.owner.table.setValueAt(value, rowIndex, columnIndex);
	}

}
