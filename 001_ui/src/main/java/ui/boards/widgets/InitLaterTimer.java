/*
 * Checks on each tick of a repeating AnimationTimer and starts the owner's init task once the app
 * reports the GUI not ready and no background work running. It stops without starting the task
 * when the owner's completion callback has been cleared.
 */
package ui.boards.widgets;

import ui.frmwork.BackgroundTask;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;

class InitLaterTimer extends AnimationTimer {

	final AbstractPropertyPanels owner;

	InitLaterTimer(AbstractPropertyPanels newPropertyPanels, int delay, boolean repeats, boolean animating,
			String threadName) {
		super(delay, repeats, animating, threadName);
		owner = newPropertyPanels;
	}

	@Override
	public void timerActionPerformed() {
		// A null callback means clear or cleanup called off this start, so the timer ends and
		// nothing runs.
		if (owner.completionCallback == null) {
			owner.initTimer = null;
			stop();
			return;
		}
		// This is the condition in startInit turned around; the timer keeps ticking until it
		// holds.
		if ((!AppEnvironment.isGuiReady()) && (!AppEnvironment.isBackgroundTaskActive()) && (!BackgroundTask.isAnyRunning())) {
			stop();
			owner.initTimer = null;
			if (owner.statusLabel != null) {
				owner.statusLabel.setText("Computing statistics. Please wait.."); //$NON-NLS-1$
			}
			owner.startInitThread();
		}
	}
}
