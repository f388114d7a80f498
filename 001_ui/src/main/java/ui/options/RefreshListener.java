/*
 * Calls the general page's reloadHost on each action from either of the page's two check boxes.
 */
package ui.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
	final GeneralSettings owner;
	RefreshListener(GeneralSettings host) {
		owner = host;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		owner.reloadHost();
	}
}
