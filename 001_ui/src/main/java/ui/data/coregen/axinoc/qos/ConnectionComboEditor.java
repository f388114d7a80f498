/*
 * Combo-box cell editor that, each time editing starts, fills its choices from the row port's
 * options for the column's constant name and selects the port's stored value, read from the port,
 * not from the table model.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.views.cells.ComboCellEditor;

class ConnectionComboEditor extends ComboCellEditor {
	final BusPathTreePanel panel;
	ConnectionComboEditor(final BusPathTreePanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		final JComboBox combo = (JComboBox) editorComponent;
		table.getModel().getValueAt(row, column);
		final DefaultComboBoxModel s = new DefaultComboBoxModel();
		final String colName = BusPathColumn.getColumns().get(column).toString();
		final BusPathNode n = (BusPathNode) panel.table.getRowAt(row);
		final Object val = n.getPort().getFirstValue(colName);
		for (final String p: n.getPort().getOptions(colName)) {
			s.addElement(p);
		}
		combo.setModel(s);
		// A stored value missing from the options is appended so it stays selectable; e.g. options
		// [A, B] with value C become [A, B, C].
		if (!n.getPort().getOptions(colName).contains(val)) {
			combo.addItem(n.getPort().getFirstValue(colName));
		}
		combo.setSelectedItem(val);
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

}
