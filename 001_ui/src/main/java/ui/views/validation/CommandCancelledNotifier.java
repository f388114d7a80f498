/*
 * Runnable that shows an information dialog, anchored on the status bar and titled with the given
 * title, telling the user that command execution was cancelled.
 */
package ui.views.validation;

import javax.swing.JOptionPane;

import ui.utils.UiActions;
import ui.utils.swing.CustomOptionPane;

class CommandCancelledNotifier implements Runnable {
	final String title;
	final CommandQueue owner;
	
	CommandCancelledNotifier(CommandQueue owner, String title) { this.owner = owner; this.title = title; }

	@Override
	public void run() {
		CustomOptionPane.showTextDialog(UiActions.getStatusBar(), "Command execution is cancelled upon your request.", this.title, JOptionPane.INFORMATION_MESSAGE);
	}
}
