/*
 * On focus loss, commits the IntField's text as its value when Formats accepts it as an integer,
 * and otherwise writes the field's current value back through setValue.
 */
package ui.utils.swing.fields;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.utils.Formats;

class IntFocusLostAdapter extends FocusAdapter {
	final IntField owner;

	IntFocusLostAdapter(IntField owner) {
		this.owner = owner;
	}

	public void focusLost(FocusEvent e) {
		if (Formats.isInteger(this.owner.textField.getText())) {
			this.owner.setValue(Integer.valueOf(Integer
					.valueOf(this.owner.textField.getText())));
		} else
			this.owner.setValue(owner.value);
	}
}
