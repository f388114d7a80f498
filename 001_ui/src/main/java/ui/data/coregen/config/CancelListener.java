/*
 * Hides the owning save dialog when its Cancel button is pressed, leaving every field as it was.
 */
package ui.data.coregen.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
	final SaveConfigurationDialog owner;

	CancelListener(SaveConfigurationDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		owner.setVisible(false);
	}
}
