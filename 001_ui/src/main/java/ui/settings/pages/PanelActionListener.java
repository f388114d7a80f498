/*
 * Shared handler for the three checkboxes and the email combo: it first syncs which fields are
 * enabled, then reports the panel changed.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListener implements ActionListener {
	final ManualConfigPanel owner;

	PanelActionListener(ManualConfigPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.updateEnabledStates();
		owner.notifyChanged();
	}
}
