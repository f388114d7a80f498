/*
 * Turns on regression mode when a regression work directory is set and the app is not in Tcl
 * script mode, starts an exit timer only in Tcl script mode, and prints prefixed test messages.
 */
package ui.analyzer.config;

import ui.data.prefs.DataManager;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;

/**
 * Regression mode setup, exit timer and test messages
 */
public class RegressionMode {

	public static void initRegressionMode() {
		if (AppUtils.isTclScriptMode()) {
			return;
		}

		final String work = AppUtils.getRegressionWorkDir();
		if (StringUtils2.isValid(work)) {
			DataManager.getInstance().setRegressionMode(true);
			AppUtils.initEllarelEnv(true);
		}
	}

	public static void startExitTimer() {
		if (!AppUtils.isTclScriptMode()) {
			return;
		}
		new RegressionExitTimer(5000, true, true, "Regression Mode Exit Timer");
	}

	public static void logTestMessage(final String message) {
		String work = message;
		// A leading newline becomes an empty line first, so "\nok" prints a blank line, then "<
		// Test Msg >  ok"; a message of just "\n" prints only the blank line. A null message
		// throws NullPointerException.
		if (work.startsWith("\n")) {
			AppUtils.printLine("");
			work = work.substring(1);
		}
		if (!StringUtils2.isValid(work)) {
			return;
		}
		AppUtils.printLine("< Test Msg >  " + work);
	}

}
