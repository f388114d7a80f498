/*
 * Uses one check box as both the renderer and the editor of the enabled column. Rendering ticks
 * the box only for Boolean.TRUE and paints it in the table's selection or plain background. A
 * click stops editing, so the table takes the box's state from getCellEditorValue as a Boolean and
 * hands it to the model right away.
 */
package ui.settings.pages;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Shows and edits whether runs are launched on a remote host.
 */
class HostValueCell extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

	private static final long serialVersionUID = 1L;

	final ManualConfigPanel owner;
	private final JCheckBox box = new JCheckBox();

	HostValueCell(ManualConfigPanel owner) {
		this.owner = owner;
		box.setHorizontalAlignment(SwingConstants.CENTER);
		box.addActionListener(e -> stopCellEditing());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Boolean.TRUE.equals makes null or any other value show as unticked rather than fail.
		box.setSelected(Boolean.TRUE.equals(value));
		// The shared box paints its own background, so it must follow the row's selection to blend
		// in.
		box.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		return box;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		box.setSelected(Boolean.TRUE.equals(value));
		return box;
	}

	@Override
	public Object getCellEditorValue() {
		return box.isSelected();
	}
}
