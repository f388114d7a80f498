/*
 * Keeps a field inside a FormBuilder's scroll pane horizontally in view: Home scrolls to the
 * field's left edge, while End, or a printable key typed with the caret at the end, scrolls to the
 * text's end.
 */
package ui.utils.swing.fields;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JScrollPane;

import ui.utils.StringUtils2;

class TextFieldKeyNavigator extends KeyAdapter {

	final ResourceTextField textField;
	final JScrollPane scrollPane;

	TextFieldKeyNavigator(ResourceTextField textField, JScrollPane scrollPane) {
		this.textField = textField;
		this.scrollPane = scrollPane;
	}

	/**
	 * Runs on release, after the keystroke has moved the caret or inserted text, so the
	 * end-of-text check sees the updated caret.
	 */
	@Override
	public void keyReleased(KeyEvent e) {

		if (e.getKeyCode() == KeyEvent.VK_HOME) {
			textField.scrollToComponentX(scrollPane);
		}
		else if (e.getKeyCode() == KeyEvent.VK_END) {
			textField.scrollToTextEnd(scrollPane);
		}
		else {
			String c = Character.toString(e.getKeyChar());

			if (StringUtils2.isPrintable(c) && textField.getCaretPosition() == textField.getDocument().getLength()) {
				textField.scrollToTextEnd(scrollPane);
			}
		}
	}

}
