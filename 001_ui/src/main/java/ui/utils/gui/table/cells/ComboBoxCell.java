package ui.utils.gui.table.cells;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A table cell that shows its value in a combo box and is edited by choosing one of the given
 * values. Subclasses hear when the user has chosen a value (onItemSelected, then onValueSet),
 * usually to end the edit.
 */
public class ComboBoxCell extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

	private final JComboBox<Object> renderer;
	private final JComboBox<Object> editor;
	/** True while the editor's selection is set from the table, so that no choice is reported. */
	private boolean loading;

	public ComboBoxCell(Object[] values) {
		// Two boxes on the same values: drawing other rows with the renderer never moves the
		// editor's selection.
		renderer = new JComboBox<>(values);
		editor = new JComboBox<>(values);
		// No border, so the box fills the cell.
		renderer.setBorder(null);
		editor.setBorder(null);
		// A JComboBox fires its action on a selection set by code too. The loading flag keeps
		// those selections from being reported as the user's choice.
		editor.addActionListener(e -> {
			if (!loading) {
				onItemSelected();
				onValueSet();
			}
		});
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		select(renderer, value);
		// The colors follow the table's selection, so the box matches the cells around it.
		renderer.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		renderer.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		return renderer;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Set while the table's value is loaded. The finally block clears it even on an exception;
		// a flag left set would silence every later choice.
		loading = true;
		try {
			select(editor, value);
		} finally {
			loading = false;
		}
		return editor;
	}

	private static void select(JComboBox<Object> combo, Object value) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			Object item = combo.getItemAt(i);
			// A value matches an item that equals it or has the same text. For example, the value
			// "High" matches an item whose toString() is "High".
			if (item == null ? value == null : item.equals(value) || item.toString().equals(String.valueOf(value))) {
				combo.setSelectedIndex(i);
				return;
			}
		}
		// No item matched. The box is not editable, so a value that is not in the list leaves the
		// previous selection as it was.
		combo.setSelectedItem(value);
	}

	@Override
	public Object getCellEditorValue() {
		return editor.getSelectedItem();
	}

	/** The combo box that edits the cell. */
	public JComboBox<Object> getComboBox() {
		return editor;
	}

	/** The user chose an item in the editor. */
	public void onItemSelected() {
	}

	/** The chosen value is set in the editor. */
	public void onValueSet() {
	}
}
