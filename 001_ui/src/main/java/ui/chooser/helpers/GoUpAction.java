/*
 * Forwards any action event to FileChooserToolbar.goToRecent(), ignoring the event itself.
 */
package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GoUpAction implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		FileChooserToolbar.goToRecent();
	}
}
