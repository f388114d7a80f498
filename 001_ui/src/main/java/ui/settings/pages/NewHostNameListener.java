package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.ValidatedInputPopup;

/**
 * Enter in the name popup of the Add button: adds a host of that name, unless there is one
 * already, and closes the popup.
 */
class NewHostNameListener implements ActionListener {

	final ManualConfigPanel owner;
	final ValidatedInputPopup popup;

	NewHostNameListener(ManualConfigPanel owner, ValidatedInputPopup popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The name is trimmed, so " a " and "a" are the same host.
		String name = popup.getTextField().getText().trim();
		// An invalid name keeps the popup open and adds nothing.
		if (!StringUtils2.isValid(name)) {
			return;
		}
		// The popup closes before the duplicate check, so a duplicate name is reported only after
		// the popup has gone.
		popup.onAccept();
		if (owner.findHost(name) != null) {
			CustomOptionPane.showTextDialog(owner, "Host '" + name + "' is already in the list.", "Add Host",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		owner.addHost(name);
		// Only a host that is actually added marks the page changed.
		owner.notifyChanged();
	}
}
