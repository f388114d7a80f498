package ui.utils.swing.celleditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.ResourceCheckBox;

/** TableCellEditor and renderer for boolean values, shown as a check box.
 * Implement 'onValueChanged' in order to react on value changes. */
abstract public class CheckBoxCellEditor extends AbstractCellEditor2 implements ActionListener
{
	private Preferences colorTheme = Preferences.getInstance();

	/** constructs a new checkbox cell editor
	 * the same component is used for render cell and editor */
	private ResourceCheckBox checkBox;
	public CheckBoxCellEditor() {
		checkBox = new ResourceCheckBox((Resource) null);
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		// User clicks reach onValueChanged through actionPerformed; setSelected removes this
		// listener briefly so that programmatic changes do not.
		checkBox.addActionListener(this);
		checkBox.setBackground(colorTheme.get(ColorKey.WINDOW_BACKGROUND));
		checkBox.setForeground(colorTheme.get(ColorKey.WINDOW_FOREGROUND));
	}

	/*** TableCellEditor ***/

	@Override public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		this.row = row;
		this.column = column;
		// The state comes from computeSelected, not from the table value argument.
		boolean checked = computeSelected(row, column);
		setSelected(checked);
		return checkBox;
	}

	/** Implement this for the tested value, e.g. check a property value. */
	abstract protected boolean computeSelected(int row, int column);

	/** Do what you want here with the table-value change. */
	abstract protected void onValueChanged(int row, int column, boolean isSelected);

	@Override public void actionPerformed(ActionEvent e) {
		// row and column are the cell last passed to getTableCellEditorComponent.
		onValueChanged(row, column, checkBox.isSelected());
	}

	@Override public boolean stopCellEditing() {
		return super.stopCellEditing();
	}

	@Override public Object getCellEditorValue() {
		// The value is computed again and not read from the box, so it reflects what
		// onValueChanged stored.
		return computeSelected(row, column);
	}

	/*** TableCellRenderer ***/

	@Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		boolean isChecked = computeSelected(row, column);
		setSelected(isChecked);

		Color fco = colorTheme.get(ColorKey.WINDOW_FOREGROUND);
		Color bco = colorTheme.get(ColorKey.WINDOW_BACKGROUND);

		checkBox.setBackground(bco);
		checkBox.setForeground(fco);

		return checkBox;
	}

	/*** ---------- UTILITIES ---------------- ***/

	/** sets the check state without firing actionPerformed */
	private void setSelected(boolean isSelected)
	{
		// Without detaching the listener, rendering could fire onValueChanged for rows that are
		// only being painted.
		checkBox.removeActionListener(this);
		checkBox.setSelected(isSelected);
		checkBox.addActionListener(this);
	}
}
