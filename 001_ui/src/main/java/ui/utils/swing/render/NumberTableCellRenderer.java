/*
 * Renders numbers right-aligned with the given NumberFormat and shows null as an empty cell.
 */
package ui.utils.swing.render;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

public class NumberTableCellRenderer extends BaseCellRenderer {
	
	private NumberFormat numberFormat;

	
	public NumberTableCellRenderer(CellRenderContext cellContext, NumberFormat numberFormat) {
		super(cellContext);
		this.numberFormat = numberFormat;
	}


	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		setHorizontalAlignment(RIGHT);
		if (value == null) {
			setText("");
		}
		else {
			// NumberFormat.format throws IllegalArgumentException for a non-Number value; for
			// example, a US-locale instance turns 1234.5 into 1,234.5.
			setText( numberFormat.format(value) );
		}

		return this;
	}
	
}
