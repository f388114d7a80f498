/*
 * Each key release commits the field's text non-finally: invalid text reports the original but
 * stays shown.
 */
package ui.utils.swing.celleditor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TextKeyListener extends KeyAdapter {
	private final TextCellEditor owner;

	TextKeyListener(TextCellEditor owner) {
		this.owner = owner;
	}

	@Override public void keyReleased(KeyEvent e) {
		owner.commitText(owner.textField.getText(), false);
	}
}
