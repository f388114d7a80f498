package ui.utils.setup;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The renderer of the text cells of property tables: the text, with the whole text as the
 * tooltip, since the cell may cut it.
 */
public class StringRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = value == null ? null : value.toString();
		// The renderer is one component shared by every cell, so the tooltip must be set or
		// cleared on each call. Null or empty text gets no tooltip.
		setToolTipText(text == null || text.isEmpty() ? null : text);
		return this;
	}
}
