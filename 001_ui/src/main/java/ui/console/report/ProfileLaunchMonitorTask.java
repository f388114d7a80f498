/*
 * Timer task that refreshes the console view's status label on every scheduled run.
 */
package ui.console.report;

import java.util.TimerTask;

class ProfileLaunchMonitorTask extends TimerTask {

	final ConsoleView view;

	ProfileLaunchMonitorTask(ConsoleView view) {
		super();
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshStatus();
	}
}
