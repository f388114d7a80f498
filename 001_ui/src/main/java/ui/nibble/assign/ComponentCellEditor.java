/*
 * Uses one ChangeEvent2 widget as both renderer and editor for table cells. Each call loads the
 * cell value into that shared widget and removes its label border. getCellEditorValue reads the
 * value back from the same widget, so rendering and editing always share one component's state.
 */
package ui.nibble.assign;

import java.awt.Component;

import javax.swing.JTable;

import ui.boards.widgets.ChangeEvent2;
import ui.utils.swing.celleditor.AbstractCellEditor2;

public class ComponentCellEditor extends AbstractCellEditor2 {

	private ChangeEvent2 component;
	final AssignmentController owner;

	public ComponentCellEditor(AssignmentController owner, ChangeEvent2 component) {
		this.owner = owner;
		this.component = component;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		component.setValue(value);
		component.getLabel().setBorder(null);

		return component;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		component.setValue(value);
		component.getLabel().setBorder(null);

		return component;
	}

	@Override
	public Object getCellEditorValue() {
		return component.getValue();
	}

}
