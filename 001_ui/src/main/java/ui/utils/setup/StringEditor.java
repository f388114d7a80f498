package ui.utils.setup;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * The editor of the text cells of property tables: a text field, started by a double click.
 */
public class StringEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	public StringEditor() {
		super(new JTextField());
		// A single click only selects the cell; editing starts on a double click.
		setClickCountToStart(2);
	}
}
