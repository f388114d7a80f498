/*
 * Timer callback that ends the JVM: it does nothing while a background task runs, and otherwise
 * exits from the Swing event thread.
 */
package ui.analyzer.config;

import javax.swing.SwingUtilities;

import ui.utils.AnimationTimer;
import ui.utils.AppUtils;
import ui.utils.debug.ErrorLogger;

class RegressionExitTimer extends AnimationTimer {

	RegressionExitTimer(final int delay, final boolean d, final boolean c, final String name) {
		super(delay, d, c, name);
	}

	@Override
	public void timerActionPerformed() {
		if (AppUtils.isBackgroundTaskActive()) {
			return;
		}

		SwingUtilities.invokeLater(() -> {
			// The exit status is -1 when ErrorLogger reports suppressed errors, and 0 otherwise.
			final int status = ErrorLogger.isErrorsSuppressed() ? -1 : 0;
			System.exit(status);
		});
	}

}
