/*
 * Button listener that hides the owning view's notification overlay when clicked and changes
 * nothing else.
 */
package ui.views.configmode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseNotificationListener implements ActionListener {

	final PackagePinsView owner;
	CloseNotificationListener (PackagePinsView owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// hide
		owner.overlay.setVisible(false);
   }
}
