/*
 * Button listener that defers opening the host panel's IP settings to a later turn of the Swing
 * event queue.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class EditSettingsListener implements ActionListener {
	final ReviewContentPanel h;
	EditSettingsListener(ReviewContentPanel host) {
		this.h = host;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		SwingUtilities.invokeLater(() ->  h.openIpSettings());
	}
}
