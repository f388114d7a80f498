package ui.views.ipupgrade;

import ui.utils.AnimationTimer;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Updates existing runs with the software only parameters that
 * have been changed in configured IPs.
 * 
 *
 */
public class IPParameterUpdateAction extends ViewAction {
	/* 
	 * the timer that shows the update dialog
	 */
	private AnimationTimer updateTimer; 
	
	/*
	 * Creates an IP parameter update action object for the given view
	 */
	public IPParameterUpdateAction(ProjectView view) {
		super(view);
	}
	
	/**
	 * Rely on the project's run settings to determine if there are 
	 * any software only changes. 
	 */
	@Override
	public boolean isEnabled() {
		// Enablement reads the run settings, while canRun asks the project, so the two checks use
		// different sources.
		return getProject().getRunSettings().hasSoftwareOnlyChanges();
	}

	
	/**
	 * @return
	 */
	@Override
	protected boolean canRun() {
		return getProject().hasParameterChanges();
	}
	
	@Override
	public boolean isEnabled2() {
		return false;
	}
	
	/**
	 * Starts the timer that shows the parameter update dialog.
	 */
	@Override
	protected void run() {
		startTimer();
	}
	
	/**
	 * Creates the update timer unless it is already running.
	 */
	private void startTimer() {
		// Repeated runs reuse the existing 2000 ms polling timer instead of creating another one.
		if (this.updateTimer == null) {
			this.updateTimer = new ParameterUpdateTimer(this, 2000, true, true, "Update Runs with software only parameters"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Stops the update command's animation timer.
	 */
	final void stopTimer() {
		// This must be called only while a timer exists. Clearing the field lets the next run
		// create a new timer.
		updateTimer.stop();
		updateTimer = null;
	}
	
	@Override
	public String getActionId() {
		return "IPParameterUpdate"; //$NON-NLS-1$
	}
}
