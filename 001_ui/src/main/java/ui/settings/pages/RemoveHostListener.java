/*
 * Forwards each Remove button action to ManualConfigPanel.removeSelectedHosts, which also
 * refreshes the table.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveHostListener implements ActionListener {
	final ManualConfigPanel owner;

	RemoveHostListener(ManualConfigPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.removeSelectedHosts();
	}
}
