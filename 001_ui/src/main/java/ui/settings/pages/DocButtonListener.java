/*
 * Marks the help page as changed when either documentation radio button fires, without checking
 * which one fired.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DocButtonListener implements ActionListener {
	final HelpSettingsPage owner;
	DocButtonListener(HelpSettingsPage owner) {
		this.owner=owner;
	}
	@Override
	public void actionPerformed(ActionEvent event) {
		owner.notifyChanged();
	}
}
