/*
 * Action listener that, when fired, has the error logger write thread dump files, passing the
 * jstack file name, then null, then true.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.debug.ErrorLogger;

class OpenProjectListener implements ActionListener {
	/**
	 * Reference to parent
	 */
	final MainMenuManager owner;

	/**
	 * Constructor
	 */
	OpenProjectListener(final MainMenuManager owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		ErrorLogger.writeThreadDumpFiles(ErrorLogger.getJstackFileName(), null, true);
	}
}
