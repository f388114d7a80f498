/*
 * Edit link listener for the encrypted archive case; like the plain one, it queues the panel's
 * archive settings dialog on the Swing event queue.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ShowEncryptedArchiveDialogListener implements ActionListener {
	final ReviewContentPanel h;
	ShowEncryptedArchiveDialogListener(ReviewContentPanel host) {
		this.h = host;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		SwingUtilities.invokeLater(() -> h.archiveSettings.showDialog());
	}
}
