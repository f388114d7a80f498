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
		// Asked first, as the screen query below throws when Java is headless.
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
	 * Whether the GUI can start: the display is usable. When it can't be used and the GUI is being
	 * started ({@code gui}; false for the early check at the program's start), the user is told on
	 * the console why the GUI does not start.
	 */
	public static boolean ensureDisplay(String appName, boolean gui) {
		if (testDisplay()) {
			return true;
		}
		// The early check stays silent; only a GUI start explains the failure.
		if (!gui) {
			return false;
		}
		String display = System.getenv("DISPLAY");
		// For example "app: cannot open the display :0; the GUI does not start."
		AppEnvironment.err(appName + ": cannot open the display" + (display == null ? " (DISPLAY is not set)" : " " + display)
				+ "; the GUI does not start.");
		return false;
	}
}
