/*
 * Calls notifyChanged on the owning XHubStorePage after every key release, whichever key it was.
 */
package ui.settings.pages;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseListener extends KeyAdapter {
	final XHubStorePage owner;

	KeyReleaseListener(XHubStorePage owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		owner.notifyChanged();
	}
}
