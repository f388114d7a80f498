package ui.boards.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ProgressTimerListener is called when timer goes off to display the current progress dialog
 */
class ProgressTimerListener implements ActionListener {

	final TaskRunner owner;

	ProgressTimerListener(TaskRunner thisRunner) {
		super();
		owner = thisRunner;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
	 * )
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		// The timer fires once. Clearing the field marks that no timer is pending.
		owner.timer = null;
		if ((owner.progressItem == null)
				|| !owner.progressItem.isCancelable()
				|| (owner.progressItem.getPercentComplete() == 100.0)) {
			// Only show the dialog if there is a progress item and it is
			// cancelable and not done.
			return;
		}

		// The timeout flag is set and input is disabled before onTimeout runs, so onTimeout sees
		// the timed-out state.
		owner.timeoutFired = true;
		owner.inputEnabled = false;
		owner.onTimeout();
	}
}
