package ui.boards.widgets;

import com.jidesoft.status.ProgressStatusBarItem;

/**
 * The cancel callback used by the ProgressStatusBarItem; it forwards the cancel
 * to the runner's cancel action.
 */
class ProgressCancelCallback implements ProgressStatusBarItem.CancelCallback {
	final TaskRunner owner;

	ProgressCancelCallback(TaskRunner owner) {
		super();
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.jidesoft.status.ProgressStatusBarItem.CancelCallback#cancelPerformed
	 * ()
	 */
	public void cancelPerformed() {
		// A null event is passed because the cancel comes from the status bar item, not from a
		// Swing action.
		owner.cancelAction.actionPerformed(null);
	}
}
