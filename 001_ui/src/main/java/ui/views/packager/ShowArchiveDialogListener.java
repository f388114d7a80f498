/*
 * Edit link listener for the plain archive case; it queues showing the panel's archive settings
 * dialog on the Swing event queue.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ShowArchiveDialogListener implements ActionListener {
	final ReviewContentPanel h;
	ShowArchiveDialogListener(ReviewContentPanel host) {
		this.h = host;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		SwingUtilities.invokeLater(() -> h.archiveSettings.showDialog());
	}
}
