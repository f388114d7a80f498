/*
 * Action listener that, when fired, has the error logger write thread dump files, passing null
 * first, then the pstack file name, then true.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.debug.ErrorLogger;

class OpenCheckpointListener implements ActionListener {
	/**
	 * Reference to parent
	 */
	final MainMenuManager owner;

	/**
	 * Constructor
	 */
	OpenCheckpointListener(final MainMenuManager owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		ErrorLogger.writeThreadDumpFiles(null, ErrorLogger.getPstackFileName(), true);
	}
}
