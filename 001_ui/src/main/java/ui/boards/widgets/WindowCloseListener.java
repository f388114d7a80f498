/*
 * Turns a window close into a click on the runner's dismiss button, setting cancelRequested first.
 * The close is ignored when that button is missing, hidden or disabled.
 */
package ui.boards.widgets;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {

	final TaskRunner owner;

	WindowCloseListener(TaskRunner owner) {
		super();
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowClosing(WindowEvent e) {
		if ((owner.dismissButton == null) || !owner.dismissButton.isVisible() || !owner.dismissButton.isEnabled()) {
			// No usable dismiss button to click.
			return;
		}

		owner.cancelRequested = true;
		owner.dismissButton.clickNow(true);
	}
}
