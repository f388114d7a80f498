package ui.utils.grid.table.cells;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import ui.data.prefs.CellSelection;

/**
 * Shows and edits the addresses of an address table in a monospaced font, so that the digits of
 * the rows line up. An address is typed as text (hexadecimal with 0x, or decimal); text that is
 * not an address keeps the editor open. The selection of the view the table belongs to is kept
 * for the cells' context.
 */
public class AddressCellEditor extends DefaultCellEditor implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	private final CellSelection selection;
	private final DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

	public AddressCellEditor(CellSelection selection) {
		// The editor is a plain text field; the address is typed as text and checked on commit.
		super(new JTextField());
		this.selection = selection;
		// A double click starts editing, so a single click still only selects the row.
		setClickCountToStart(2);
	}

	public CellSelection getSelection() {
		return selection;
	}

	private static Font monospaced(Font font) {
		return new Font(Font.MONOSPACED, font.getStyle(), font.getSize());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		Component c = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		c.setFont(monospaced(table.getFont()));
		return c;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		JTextField field = (JTextField) super.getTableCellEditorComponent(table, value, isSelected, row, column);
		field.setFont(monospaced(table.getFont()));
		// The text is set from the value itself, and null gives an empty field.
		field.setText(value == null ? "" : value.toString());
		// All the text is selected, so typing replaces the old address.
		field.selectAll();
		return field;
	}

	/** Whether the text is an address: hexadecimal after 0x, or decimal digits. */
	public static boolean isAddress(String text) {
		if (text == null) {
			return false;
		}
		// Underscores may group digits: "0x12_34" and "1_000" both count as addresses.
		String t = text.trim().replace("_", "");
		if (t.startsWith("0x") || t.startsWith("0X")) {
			// A bare "0x" has no digits and is not an address.
			return t.length() > 2 && t.substring(2).matches("[0-9a-fA-F]+");
		}
		// Only digits count: a sign, a space inside or empty text is not an address.
		return t.matches("[0-9]+");
	}

	@Override
	public boolean stopCellEditing() {
		String text = ((JTextField) getComponent()).getText();
		// Empty text is accepted and commits an empty value. Any other text that is not an address
		// returns false, which keeps the editor open.
		if (!text.trim().isEmpty() && !isAddress(text)) {
			return false;
		}
		return super.stopCellEditing();
	}

	@Override
	public Object getCellEditorValue() {
		// Only the surrounding space is dropped; underscores stay in the value.
		return ((JTextField) getComponent()).getText().trim();
	}
}
