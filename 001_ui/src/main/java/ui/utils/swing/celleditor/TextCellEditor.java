package ui.utils.swing.celleditor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;

import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;

/**
 * TableCellEditor (Renderer) for single-line text components.
 * The same text field is used as editor and renderer. */
public abstract class TextCellEditor extends AbstractCellEditor2
{
	private Preferences colorTheme = Preferences.getInstance();

	public JTextField textField; // editor

	/** Creates the text field used for editing and rendering. */
	public TextCellEditor() {
		textField = new ResourceTextField((Resource) null);
		textField.setBorder(SwingUtils.createEmptyBorder());
		textField.setHorizontalAlignment(JTextField.RIGHT);
		textField.addKeyListener(new TextKeyListener(this));
	}

	abstract protected String getText(int row, int column);
	abstract protected void onTextChanged(String value, int row, int column);


	/*** TableCellEditor ***/

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.row = row;
		this.column = column;
		// Kept so that an invalid text can be reverted; getText is called twice, once for this and
		// once for the field.
		originalText = getText(row, column);
		
		String txt = getText(row, column);

		textField.setText(txt);

		Color fco = colorTheme.get(ColorKey.WINDOW_FOREGROUND);
		Color bco = colorTheme.get(ColorKey.WINDOW_BACKGROUND);
		Color fbo = table.getSelectionForeground();
		Color ffo = table.getSelectionBackground();

		// Selection colors are swapped so that selected text stays readable.
		if ( isSelected ) {
			textField.setBackground(ffo);
			textField.setForeground(fbo);
			textField.setSelectedTextColor( fco ); 
			textField.setSelectionColor( bco ); 
		}
		return textField;
	}
	private String originalText;




	/*** ValidValue -> override this in your anonymous class ***/

	protected boolean isValid(String value) {
		return true;
	}

	@Override
	public Object getCellEditorValue() {
		String value = textField.getText();
		return value;
	}



	/*** TableCellRenderer ***/

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,	int row, int column) {
		String txt = getText(row, column);

		textField.setText(txt);

		Color fco = colorTheme.get(ColorKey.WINDOW_FOREGROUND);
		Color bco = colorTheme.get(ColorKey.WINDOW_BACKGROUND);

		textField.setBackground(bco);
		textField.setForeground(fco);

		return textField;
	}

	@Override
	public boolean stopCellEditing() {
		// Commits before notifying listeners, so the model is up to date when editing stops.
		commitText(textField.getText(), true);
		return super.stopCellEditing();
	}


	/*** ---------- UTILITIES ---------------- ***/

	/** Reports the text if valid, otherwise the original text; on the final commit
	 * an invalid text is also reset in the text field. */
	final void commitText(String text, boolean isFinal) {
		boolean ok = isValid(text);
		if (ok) {
			onTextChanged(text, row, column);
		} else {
			onTextChanged(originalText, row, column);
			// Only the final commit resets the field, so the user can keep typing after a key
			// release.
			if (isFinal)
				textField.setText(originalText);
		}
	}
}
