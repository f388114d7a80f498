package ui.utils.swing.celleditor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;

import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.swing.spinner.IntSpinner;

/** Table cell editor and renderer using a spinner for integer values. */
abstract public class SpinnerCellEditor extends AbstractCellEditor2
{
	private Preferences colorTheme = Preferences.getInstance();

	/**
	 * One spinner serves as editor and another as renderer; their models are replaced on every call.
	 */
	private IntSpinner spinner; // editor

	private IntSpinner rendererSpinner; // renderer

	/** Separate spinners are used as editor and as renderer component. */
	public SpinnerCellEditor() {
		spinner = new IntSpinner((Resource) null);
		rendererSpinner = new IntSpinner((Resource) null);
		spinner.addChangeListener(new SpinnerChangeListener(this));
	}

	/** Must override in your anonymous class */
	abstract protected SpinnerNumberModel createSpinnerModel(int row, int column);

	/** value reported back if the committed text is invalid or out of range */
	private Integer lastValue;

	protected boolean isSpinnerEnabled(int row, int column) { 
		return true;
	}


	/*** TableCellEditor (implements CellEditor) ***/

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.row = row;
		this.column = column;
		SpinnerNumberModel numModel = createSpinnerModel(row, column);
		if (numModel != null) {
			spinner.setModel(numModel);
			// Cast assumes the model holds an Integer value.
			lastValue = (Integer)numModel.getValue();
		}
		styleEditor(table, row, column, isSelected);
		return spinner;
	}


	@Override public Object getCellEditorValue() {
		Object value = spinner.getValue();
		return value;
	}

	@Override public boolean stopCellEditing() {
		return super.stopCellEditing();
	}

	/**
	 * Called on every spinner change; the committed value is reported, or lastValue when the text
	 * is invalid.
	 */
	final boolean commitValue() {
		// The typed text is parsed, not the model value, so invalid input can be detected; the
		// cast assumes the default editor.
		String text = ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField().getText();
		int value = 0;
		boolean ok = true;

		try {
			value = Integer.parseInt(text);
		} catch (NumberFormatException e) {
			ok = false;
		}
		if (ok) {
			SpinnerNumberModel numModel = (SpinnerNumberModel) spinner.getModel();
			Integer minValue = (Integer)numModel.getMinimum();
			Integer maxValue = (Integer)numModel.getMaximum();
			// Null bounds mean unbounded; for example with min 1 and max 10, the text "0" or "11"
			// reports lastValue.
			if (	(	(minValue != null) && (value < minValue.intValue()) ) ||
						(	(maxValue != null) && (value > maxValue.intValue()) ) )
				ok = false;
		}

		if (ok) {
			// setValue can fire another change event, which runs commitValue once more.
			spinner.setValue(value);
			onSpinnerValue(value, row, column);
		} else {
			onSpinnerValue(lastValue, row, column);
		}
		return ok;
	}

	protected abstract void onSpinnerValue(Integer value, int actualRow, int actualColumn);



	/*** TableCellRenderer ***/

	@Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The renderer uses a new model from createSpinnerModel but does not change lastValue,
		// which belongs to the cell being edited.
		SpinnerNumberModel numModel = createSpinnerModel(row, column);
		if (numModel != null)
			rendererSpinner.setModel(numModel);
		styleEditor(rendererSpinner, table, row, column, isSelected);
		return rendererSpinner;
	}


	/** Colors and border of the spinner text field for the table cell. */
	private void styleEditor(JTable table, int row, int column, boolean isSelected) {
		styleEditor(spinner, table, row, column, isSelected);
	}

	/** Colors and border of the given spinner's text field for the table cell. */
	private void styleEditor(IntSpinner spinner, JTable table, int row, int column, boolean isSelected) {
		Color fco;
		Color bco;
		Color ffo;
		Color fbo;

		if ( isSelected ) {
			fco = table.getSelectionForeground();
			bco = table.getSelectionBackground();
			// Selection colors are swapped for selected cells so that selected text stays visible.
			ffo = colorTheme.get(ColorKey.WINDOW_BACKGROUND);
			fbo = colorTheme.get(ColorKey.WINDOW_FOREGROUND);
		} else {
			fco = colorTheme.get(ColorKey.WINDOW_FOREGROUND);
			bco = colorTheme.get(ColorKey.WINDOW_BACKGROUND);
			ffo = table.getSelectionBackground();
			fbo = table.getSelectionForeground();
		}

		// get the spinner textfield
		JSpinner.DefaultEditor deditor = (JSpinner.DefaultEditor) spinner.getEditor();
		JTextField textField = deditor.getTextField();

		// A disabled cell only gets the disabled text color; the spinner itself can still be
		// edited.
		if ( !isSpinnerEnabled(row, column) ) {
			fco = textField.getDisabledTextColor();
		}
		textField.setForeground(fco);
		textField.setSelectedTextColor(fbo);
		textField.setSelectionColor(ffo);
		textField.setBackground(bco);
		Border spBorder = BorderFactory.createLoweredBevelBorder();
		textField.setBorder(spBorder);
	}
}
