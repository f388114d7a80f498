/*
 * Forwards each Add button action to ManualConfigPanel.promptNewHost, which opens the new host
 * name popup.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddHostListener implements ActionListener {
	final ManualConfigPanel owner;

	AddHostListener(ManualConfigPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.promptNewHost();
	}
}
