package ui.views.schematic;

import ui.TclConsole;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;

/**
 * Timer that updates the automation bar once the update conditions are met.
 */
class AutomationTimer extends AnimationTimer {

	final ApplyAutomationBar owner;
	
	AutomationTimer(ApplyAutomationBar owner, int delay, String name) {
		super(delay, name);
		this.owner = owner;
	}

	/**
	 * Updates the automation bar if the update conditions hold.
	 */
	@Override
	public void timerActionPerformed() {
		// Mirrors the condition in ApplyAutomationBar.refreshAutomation. When it fails, the timer
		// keeps running and retries on its next tick.
		if (!AppEnvironment.isGuiReady()
				&& !AppEnvironment.isBackgroundTaskActive()
				&& TclConsole.getInstance().isTclEventLoopRunning()
				&& !owner.host.hasOverlay()) {
			// updateAutomationBar stops this timer.
			owner.updateAutomationBar();
			return;
		}
	}
}
