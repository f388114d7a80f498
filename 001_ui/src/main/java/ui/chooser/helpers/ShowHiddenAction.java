/*
 * Forwards any action event to FileChooserToolbar.navigateToSelected(), ignoring the event itself.
 */
package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowHiddenAction implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		FileChooserToolbar.navigateToSelected();
	}
}
