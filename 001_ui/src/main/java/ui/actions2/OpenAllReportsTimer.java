/*
 * Timer step of the regression test. On firing, it closes all views, then opens the found files
 * through RegressionTestHandler, then tests their reports. Each step is queued with invokeLater
 * inside the previous one, so every step runs as a later Event Dispatch Thread event than the one
 * before it.
 */
package ui.actions2;

import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RegressionMode;
import ui.utils.AnimationTimer;

class OpenAllReportsTimer extends AnimationTimer {

	final RegressionTestHandler owner;

	OpenAllReportsTimer(RegressionTestHandler owner, 
		int delayMillis, boolean repeats, boolean oneShot, String name) {
		super(delayMillis, repeats, oneShot, name);
		this.owner = owner;
	}

	@Override
	public void timerActionPerformed() {
		RegressionMode.logTestMessage("Closing All Views...");
		// Close all views
		AppContext2.closeAllViews();
		// Schedule last step to run after above command completes
		SwingUtilities.invokeLater(() -> {
			RegressionMode.logTestMessage("Opening All Report Holders...");
			owner.openReportHolders();
			SwingUtilities.invokeLater(() -> {
				RegressionMode.logTestMessage("Opening All Reports...");
				owner.openAllReports();
			});
		});
	}
}
