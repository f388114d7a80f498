package ui.views.ipupgrade;

import ui.TclConsole;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;

/**
 * Checks at regular intervals if there are any parameter changes 
 * and pops up a dialog to invite the user to apply them
 * 
 *
 */
class ParameterUpdateTimer extends AnimationTimer {
	/*
	 * The command whose canRun() method is called.
	 */
	final IPParameterUpdateAction owner;
	
	/**
	 * Create an animation timer to pop-up a dialog if parameter changes are detected
	 * 
	 * @param owner the owner of this timer. Has to answer canRun
	 * @param delay the delay
	 * @param repeats whether the timer should repeat
	 * @param coalesce whether events should be coalesced
	 * @param name the name of the timer
	 */
	ParameterUpdateTimer(IPParameterUpdateAction owner, int delay, boolean repeats, boolean coalesce, String name) {
		super(delay, repeats, coalesce, name);
		this.owner = owner;
	}
	
	/**
	 * Displays the Parameter Update Dialog while no background task is active
	 * and the Tcl event loop is running
	 */
	@Override
	public void timerActionPerformed() {
		// When any of these conditions holds, this tick is skipped and the timer waits for the
		// next one.
		if (AppEnvironment.isGuiReady() || AppEnvironment.isBackgroundTaskActive() ||
				(! TclConsole.getInstance().isTclEventLoopRunning())) {
			return;
		}
		
		// once the parameter changes are gone, the timer is stopped
		if (! this.owner.canRun()) {
			// Stopping clears the owner's timer field, so a later run starts a fresh timer.
			owner.stopTimer();
			return;
		}
		
		// The dialog is offered on each tick that passes these checks until it is cancelled or its
		// task ends, and both of those stop the timer.
		ParameterUpdateDialog dialog = new ParameterUpdateDialog(owner, owner.getProjectView());
		dialog.pack();
		dialog.showDialog();
	}
}
