package ui.utils;

import java.awt.Component;

/**
 * Whether background tasks run, for commands that must not start meanwhile (see
 * {@link AppEnvironment#isBackgroundTaskActive()}).
 */
public class BackgroundTasks {

	/**
	 * Only static members, so it is never instantiated.
	 */
	private BackgroundTasks() {
	}

	public static boolean isBackgroundTaskActive() {
		return AppEnvironment.isBackgroundTaskActive();
	}

	/** Tells the user over the component's window when a background task runs; true when one does. */
	public static boolean warnIfBackgroundTaskRunning(Component parent) {
		// Both the check and the warning are decided by AppEnvironment; this class only forwards.
		return AppEnvironment.warnIfBackgroundTaskRunning(parent);
	}
}
