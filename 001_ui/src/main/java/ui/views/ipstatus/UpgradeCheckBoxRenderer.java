/*
 * Draws the upgrade checkbox, greyed out when the owning tree table reports that cell as not
 * editable.
 */
package ui.views.ipstatus;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import java.awt.Component;

import javax.swing.JTable;

class UpgradeCheckBoxRenderer extends BooleanCheckBoxCellRenderer {

	final IpStatusTreeTable treeTable;

	UpgradeCheckBoxRenderer(IpStatusTreeTable treeTable) {
		super();
		this.treeTable = treeTable;

	}

	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, boolean isSelected,
												   boolean hasFocus, int row, int column) {
		// Editability is read again on every render, so the box's enabled state follows the row's
		// current editability.
		setEnabled(treeTable.isCellEditable(row, column));

		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

	}
}
