package ui.utils.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Listens for the accept key and fires the action on the text field.
 */
class ActionKeyAdapter extends KeyAdapter {

	final JTextField field;

	final ValidatedInputPopup popup;

	/**
	 * Creates an action-key adapter for the given popup and text field.
	 *
	 * @param popup the input popup that owns the text field
	 * @param field the text field to listen on
	 */
	ActionKeyAdapter(ValidatedInputPopup popup, JTextField field) {
		super();
		this.popup = popup;
		this.field = field;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Consumes the press too, so the key's default handling does not also run.
		if (SwingUtils.isAcceptKey(e)) {
			e.consume();
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if (SwingUtils.isAcceptKey(e)) {
			e.consume();
			// The field's action listeners run before onAccept.
			field.postActionEvent();
			popup.onAccept();

		}
	}
}
