/*
 * Uses one combo box holding the numbers 1 to 32 as both the renderer and the editor of the jobs
 * column. Each call selects the cell's value in it and returns it. Because picking an item stops
 * editing at once, the table reads getCellEditorValue and passes the chosen Integer to the model
 * without any further click or key.
 */
package ui.settings.pages;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Shows and edits the number of jobs of a remote host: a choice from 1 to 32.
 */
class HostOptionCell extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

	private static final long serialVersionUID = 1L;

	private static final int MAX_JOBS = 32;

	final ManualConfigPanel owner;
	private final JComboBox<Integer> combo = new JComboBox<Integer>();

	HostOptionCell(ManualConfigPanel owner) {
		this.owner = owner;
		for (int jobs = 1; jobs <= MAX_JOBS; jobs++) {
			combo.addItem(jobs);
		}
		// Without this, a choice would stay in the editor until focus left the cell.
		combo.addActionListener(e -> stopCellEditing());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		combo.setSelectedItem(value);
		return combo;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		combo.setSelectedItem(value);
		return combo;
	}

	@Override
	public Object getCellEditorValue() {
		return combo.getSelectedItem();
	}
}
