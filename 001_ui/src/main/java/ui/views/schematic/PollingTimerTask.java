package ui.views.schematic;

import ui.TclConsole;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;

class PollingTimerTask extends AnimationTimer {
	final AttributeDisplayModel panel;
	
	PollingTimerTask(AttributeDisplayModel panel, int delay, String name) {
		super(delay,name);
		this.panel = panel;
	}
	
	/**
	 * Polls only when isGuiReady() is false, no background task runs, Tcl's loop runs and no poll
	 * is active; stopping first means one poll per timer start.
	 */
	@Override
	public void timerActionPerformed() {

		// if the application is idle, the Tcl event loop is running, and we're not already polling,...
		if (AppEnvironment.isGuiReady() == false && AppEnvironment.isBackgroundTaskActive() == false && TclConsole.getInstance().isTclEventLoopRunning() && 
			panel.view.isPolling() == false	) {
			// ...then this is a good opportunity to poll
			panel.pollTimer.stop();
			panel.reload();
		}
	}
}
