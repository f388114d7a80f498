/*
 * Calls notifyChanged on the owning ThirdPartyToolsPage each time a key is released, whichever key
 * it was.
 */
package ui.settings.pages;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseRefresher2 extends KeyAdapter {
	final ThirdPartyToolsPage owner;

	KeyReleaseRefresher2(ThirdPartyToolsPage owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		owner.notifyChanged();
	}
}
