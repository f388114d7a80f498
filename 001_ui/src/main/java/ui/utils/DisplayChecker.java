package ui.utils;

import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;

/**
 * Checks that the program can open windows: that Java runs with a display and reaches it.
 */
public class DisplayChecker {

	private DisplayChecker() {
	}

	/** The display can be used: Java is not headless and has a screen. */
	public static boolean testDisplay() {
		if (GraphicsEnvironment.isHeadless()) {
			return false;
		}
		try {
			return GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices().length > 0;
		} catch (HeadlessException | InternalError e) {
			// No X server at DISPLAY, or it refused the connection.
			return false;
		}
	}

	/**
	 * Whether the GUI can start: when it is asked for ({@code gui}) and the display is usable. When
	 * the display can't be used the user is told on the console why the GUI does not start.
	 */
	public static boolean ensureDisplay(String appName, boolean gui) {
		if (!gui) {
			return false;
		}
		if (testDisplay()) {
			return true;
		}
		String display = System.getenv("DISPLAY");
		AppEnvironment.err(appName + ": cannot open the display" + (display == null ? " (DISPLAY is not set)" : " " + display)
				+ "; the GUI does not start.");
		return false;
	}
}
