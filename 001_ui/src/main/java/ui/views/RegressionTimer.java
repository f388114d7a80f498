package ui.views;

import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;

/**
 * Started when a Tcl error shows in the console while a script runs in regression mode: unless
 * it is stopped before its timeout, the program exits with a failure status.
 */
class RegressionTimer extends AnimationTimer {

	final TclConsoleView view;

	RegressionTimer(TclConsoleView view, int timeout, boolean repeats, String title) {
		super(timeout, repeats, title);
		this.view = view;
	}

	/** Fires once after the timeout, stopping itself before forcing exit with status -1. */
	public void timerActionPerformed() {
		// Stopping the timer and clearing repeats comes first, so a repeating timer cannot fire a
		// second time while the program exits.
		stop();
		setRepeats(false);
		AppEnvironment.exitWithStatus(-1, false);
	}

}
