package ui.utils.setup;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The editor of the number cells of property tables: a text field at the right of the cell; the
 * editing stops only when the text is a number of the editor's kind (the field is framed in red
 * until then). The cell takes the number, not the text.
 */
public class NumberEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	private final JTextField field;

	public NumberEditor() {
		super(new JTextField());
		field = (JTextField) getComponent();
		field.setHorizontalAlignment(SwingConstants.TRAILING);
		// Two clicks start editing, so a single click only selects the row.
		setClickCountToStart(2);
	}

	/** The number of the text, or null when the text is no number of this kind. */
	protected Number parse(String text) {
		try {
			return Double.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	public java.awt.Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
			int column) {
		// The gray frame is reset on each start, clearing the red one a failed stop left.
		field.setBorder(BorderFactory.createLineBorder(java.awt.Color.GRAY));
		return super.getTableCellEditorComponent(table, value == null ? "" : value.toString(), isSelected, row, column);
	}

	@Override
	public Object getCellEditorValue() {
		// Trimmed as in stopCellEditing, so " 12 " passes and is stored as 12.
		return parse(field.getText().trim());
	}

	@Override
	public boolean stopCellEditing() {
		// Returning false keeps the editor open; the table does not take the text.
		if (parse(field.getText().trim()) == null) {
			field.setBorder(BorderFactory.createLineBorder(java.awt.Color.RED));
			return false;
		}
		return super.stopCellEditing();
	}
}
