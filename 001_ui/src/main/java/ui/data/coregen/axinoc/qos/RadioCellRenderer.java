/*
 * Draws each Boolean cell as a centered radio button, selected when the value is true and
 * unselected when it is null or false.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;

class RadioCellRenderer implements TableCellRenderer {

	private final Border emptyBorder = SwingUtils.createEmptyBorder(1, 1, 1, 1);

	/**
	 * One button is reused for every cell, so each call sets colors, border and selection again
	 * rather than keeping those of the previous cell.
	 */
	private ResourceRadioButton checkBox;

	public RadioCellRenderer() {
		checkBox = new ResourceRadioButton((Resource) null);
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {

		if (isSelected) {
			checkBox.setForeground(table.getSelectionBackground());
			checkBox.setBackground(table.getSelectionBackground());
		} else {
			checkBox.setForeground(table.getForeground());
			checkBox.setBackground(table.getBackground());
		}

		if (hasFocus) {
			checkBox.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			// Focus colors from the look and feel apply only to editable, unselected cells, and
			// only when the look and feel defines them.
			if (!isSelected && table.isCellEditable(row, col)) {
				Color col2;
				if ((col2 = UIManager.getColor("Table.focusCellForeground")) != null) {
					checkBox.setForeground(col2);
				}
				if ((col2 = UIManager.getColor("Table.focusCellBackground")) != null) {
					checkBox.setBackground(col2);
				}
			}
		} else {
			// Unfocused cells get a one-pixel empty border in place of any focus border left from
			// an earlier cell.
			checkBox.setBorder(emptyBorder);
		}

		checkBox.setSelected(value == null ? Boolean.FALSE : (Boolean) value);

		return checkBox;
	}
}
