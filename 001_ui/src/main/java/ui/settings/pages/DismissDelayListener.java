/*
 * Marks the owning help page as changed whenever the tooltip dismiss-delay spinner's value
 * changes.
 */
package ui.settings.pages;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DismissDelayListener implements ChangeListener {
	final HelpSettingsPage owner;
	DismissDelayListener(HelpSettingsPage owner) {
		this.owner=owner;
	}
	@Override
	public void stateChanged(ChangeEvent e) {
		owner.notifyChanged();
	}
}
