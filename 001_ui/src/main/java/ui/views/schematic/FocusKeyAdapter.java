/*
 * Key listener for a NameFieldDialog. Enter calls moveFocus(false) and a tab character calls
 * moveFocus(true); both tests are checked on every key press.
 */
package ui.views.schematic;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class FocusKeyAdapter extends KeyAdapter {
	final NameFieldDialog owner;

	FocusKeyAdapter(NameFieldDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (SwingUtils.isEnterKey(e)) {
			owner.moveFocus(false);
		}

		if (e.getKeyChar() == '\t') {
			owner.moveFocus(true);
		}
	}
}
