/*
 * Boolean checkbox renderer for the suggestion table's check column; before delegating to the
 * library renderer for each cell, it sets its own enabled state from whether the suggestion table
 * reports that cell as editable.
 */
package ui.views.suggestions;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import java.awt.Component;

import javax.swing.JTable;

class SuggestionCheckBoxRenderer extends BooleanCheckBoxCellRenderer {

	final SuggestionTable table;

	SuggestionCheckBoxRenderer(SuggestionTable table) {
		this.table = table;
	}

	@Override
	public Component getTableCellRendererComponent(JTable tble, Object o, boolean selected, boolean hasFocus, int rowIndex,
			int columnIndex) {

		// the checkbox is disabled where the cell is not editable
		setEnabled(table.isCellEditable(rowIndex, columnIndex));
		return super.getTableCellRendererComponent(tble, o, selected, hasFocus, rowIndex, columnIndex);
	}

}
