/*
 * Change listener that marks the owning project settings page changed on each state change it
 * receives.
 */
package ui.settings.pages;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SettingsChangeListener implements ChangeListener {
	
	final ProjectSettingsPage owner;

	SettingsChangeListener(ProjectSettingsPage owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		owner.notifyChanged();
	}
}
