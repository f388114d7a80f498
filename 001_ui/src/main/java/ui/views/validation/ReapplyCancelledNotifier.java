/*
 * Runnable that shows an information dialog, anchored on the status bar and titled with the given
 * title, saying that reapplying invalid constraints was cancelled at the user's request.
 */
package ui.views.validation;

import javax.swing.JOptionPane;

import ui.utils.UiActions;
import ui.utils.swing.CustomOptionPane;

class ReapplyCancelledNotifier implements Runnable {
	final String title;
	final CommandQueue owner;
	
	ReapplyCancelledNotifier(CommandQueue owner, String title) { this.owner = owner; this.title = title; }

	@Override
	public void run() {
		CustomOptionPane.showTextDialog(UiActions.getStatusBar(), "Reapplying invalid constraints is cancelled upon your request.", this.title, JOptionPane.INFORMATION_MESSAGE);
	}
}
