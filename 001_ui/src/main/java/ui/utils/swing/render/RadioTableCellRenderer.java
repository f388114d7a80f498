/*
 * Draws Boolean table cells as a centered radio button. One button is reused for every cell, so
 * each call resets its colors, border and selection before returning it.
 */
package ui.utils.swing.render;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;

public class RadioTableCellRenderer implements TableCellRenderer {
	
	/**
	 * Used when the cell lacks focus, in place of the look and feel's focus border.
	 */
	private final Border emptyBorder = SwingUtils.createEmptyBorder(1, 1, 1, 1);

	private JRadioButton radioButton;

	public RadioTableCellRenderer(Resource r) {
		radioButton = new ResourceRadioButton(r);
		radioButton.setHorizontalAlignment(SwingConstants.CENTER);
	}


	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {

		// A null value yields no component at all.
		if (value == null)
			return null;

		if (isSelected) {
			radioButton.setForeground(table.getSelectionForeground());
			radioButton.setBackground(table.getSelectionBackground());
		} else {
			radioButton.setForeground(table.getForeground());
			radioButton.setBackground(table.getBackground());
		}

		if (hasFocus) {
			radioButton.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			// Focus colors replace the table colors only for an unselected editable cell, and only
			// when the look and feel defines them.
			if (!isSelected && table.isCellEditable(row, column)) {
				Color col;
				col = UIManager.getColor("Table.focusCellForeground");
				if (col != null) {
					radioButton.setForeground(col);
				}
				col = UIManager.getColor("Table.focusCellBackground");
				if (col != null) {
					radioButton.setBackground(col);
				}
			}
		} else {
			radioButton.setBorder(emptyBorder);
		}
		
		// A non-Boolean value fails this cast with a ClassCastException.
		radioButton.setSelected((Boolean) value);

		return radioButton;
	}

}
