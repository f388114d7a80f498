/*
 * Document listener that calls the NameFieldDialog's onTextChanged only for inserted text;
 * removals and attribute changes do nothing.
 */
package ui.views.schematic;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TextChangeListener implements DocumentListener {
	final NameFieldDialog owner;

	TextChangeListener(NameFieldDialog owner) {
		this.owner = owner;
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		owner.onTextChanged();

	}

	@Override
	public void removeUpdate(DocumentEvent e) {
	}
}
