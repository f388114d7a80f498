package ui.utils.swing.celleditor;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import ui.utils.swing.SwingUtils;

/**
 * Edits the value of a table cell as text: a double click starts editing, the field shows the
 * value's text selected, and the text typed is the new value.
 */
public class ValueCellEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	public ValueCellEditor() {
		super(new JTextField());
		// A single click only selects the cell, and editing starts on the second click.
		setClickCountToStart(2);
		JTextField field = (JTextField) getComponent();
		field.setBorder(SwingUtils.createEmptyBorder(0, 2, 0, 2));
		field.setHorizontalAlignment(SwingConstants.LEADING);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		JTextField field = (JTextField) super.getTableCellEditorComponent(table, value, isSelected, row, column);
		field.setText(value == null ? "" : value.toString());
		// Everything is selected so that typing replaces the old value.
		field.selectAll();
		return field;
	}

	@Override
	public Object getCellEditorValue() {
		// The value is always a trimmed String, whatever the cell held, and blank input gives "".
		return ((JTextField) getComponent()).getText().trim();
	}
}
