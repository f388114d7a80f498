/*
 * Renders Date cells as right-aligned text formatted by Clock.formatDate; any other value,
 * including null, shows an empty cell.
 */
package ui.utils.swing.render;

import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;
import ui.utils.Clock;

public class DateTableCellRenderer extends BaseCellRenderer {

	public DateTableCellRenderer(CellRenderContext cellContext) {
		super(cellContext);
	}



	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		setHorizontalAlignment(RIGHT);

		// Clearing first means a non-Date value shows nothing rather than text set earlier.
		setText("");
		if (value instanceof Date) {
			Date date = (Date) value;
			String dateTxt = Clock.formatDate(date, 3, 3);
			setText(dateTxt);
		}

		setHorizontalAlignment(RIGHT);
		
		return this;
	}

	
}
