/*
 * Forwards any action event to FileChooserToolbar.goProjectDirectory(), ignoring the event itself.
 */
package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewFolderAction implements ActionListener{

	@Override
	public void actionPerformed(ActionEvent e) {
		FileChooserToolbar.goProjectDirectory();
	}
}
