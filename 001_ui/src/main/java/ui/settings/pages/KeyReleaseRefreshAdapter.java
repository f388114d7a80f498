/*
 * Key listener that marks the owning project settings page changed on each key release, ignoring
 * presses.
 */
package ui.settings.pages;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseRefreshAdapter extends KeyAdapter {

	final ProjectSettingsPage owner;

	KeyReleaseRefreshAdapter(ProjectSettingsPage owner) {
		this.owner = owner;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		owner.notifyChanged();
	}
}
