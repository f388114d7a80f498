/*
 * Edits a Boolean table cell with a radio button that stands in for the check box handed to the
 * superclass; any change of the button ends editing at once, and the table then reads the button's
 * state as the cell value.
 */
package ui.utils.swing.celleditor;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;

import ui.frmwork.resources.Resource;
import ui.utils.swing.radio.ResourceRadioButton;

/** RadioButton cell editor. */
public class RadioCellEditor extends DefaultCellEditor implements ItemListener
{
	public JRadioButton radioButton;


	public RadioCellEditor(JCheckBox editBox) {
		super(editBox);
		radioButton = new ResourceRadioButton((Resource) null);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

		if(value == null) return null;

		radioButton.addItemListener(this);
		// A non-null value must be a Boolean; any other type throws ClassCastException here.
		radioButton.setSelected( ((Boolean) value).booleanValue() );
		radioButton.setHorizontalAlignment(JRadioButton.CENTER);   
		return radioButton;
	}

	@Override
	public Object getCellEditorValue() {
		return radioButton.isSelected();
	}


	@Override
	public void itemStateChanged(ItemEvent e) {
		super.fireEditingStopped();
	}
}
