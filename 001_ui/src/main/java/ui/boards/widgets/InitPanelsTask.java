package ui.boards.widgets;

import ui.frmwork.BackgroundTask;

/**
 * Initializes the property panels in the background (doInit), then, on the event thread, runs
 * the completion callback and tells the panels they are initialized. Cancelled, it runs the cancel
 * callback instead.
 */
class InitPanelsTask extends BackgroundTask {

	final AbstractPropertyPanels owner;

	InitPanelsTask(AbstractPropertyPanels owner, String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public Object construct() {
		// This runs in the background; finished follows on the event thread.
		owner.doInit();
		return null;
	}

	@Override
	public void finished() {
		// Clears the status line that InitPanelsAction may have shown.
		if (owner.statusLabel != null) {
			owner.statusLabel.setText("");
		}
		if (owner.completionCallback != null) {
			owner.completionCallback.run();
		}
		// The panels count as initialized only after the completion callback has run.
		owner.initialized();
	}

	@Override
	public void cancel(boolean interrupt, long waitMillis) {
		// The task is cancelled before the cancel callback runs.
		super.cancel(interrupt, waitMillis);
		if (owner.cancelCallback != null) {
			owner.cancelCallback.run();
		}
	}
}
