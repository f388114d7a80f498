/*
 * Edits a grid cell with the model's own JRadioButton for that cell, so the button's ButtonGroup
 * keeps one selection per row. The editor listens to the button only while editing: it adds itself
 * when the component is fetched, stops editing on the first item change, and removes itself in
 * getCellEditorValue.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;

class RadioCellEditor extends DefaultCellEditor implements ItemListener {

	private JRadioButton radioButton;
	final ParamTablePanel owner;

	public RadioCellEditor(ParamTablePanel owner, JCheckBox checkBox) {
		super(checkBox);
		this.owner = owner;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		if (value == null) {
			return null;
		}
		radioButton = owner.tableModel.getRadioButton(row, column);
		radioButton.setHorizontalAlignment(JRadioButton.CENTER);
		radioButton.addItemListener(this);
		return radioButton;
	}

	@Override
	public Object getCellEditorValue() {
		radioButton.removeItemListener(this);
		return radioButton;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		super.fireEditingStopped();
	}
}
