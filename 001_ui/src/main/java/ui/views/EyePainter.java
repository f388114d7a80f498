package ui.views;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * Paints the eye at the top of the Tcl console's marker stripe: red while the log holds an error,
 * orange while it holds a warning, green otherwise.
 */
class EyePainter {

	static final Color ERROR_COLOR = Color.RED;
	static final Color WARNING_COLOR = Color.ORANGE;
	static final Color CLEAN_COLOR = new Color(0x40A040);

	/** The color of the eye for the lines of the log now marked as errors and warnings. */
	Color getEyeColor() {
		// Errors outrank warnings: a log with both paints red.
		if (!TclConsoleView.errorLines.isEmpty()) {
			return ERROR_COLOR;
		}
		if (!TclConsoleView.warningLines.isEmpty()) {
			return WARNING_COLOR;
		}
		return CLEAN_COLOR;
	}

	void paintEye(Component eye, Graphics g) {
		g.setColor(getEyeColor());
		// Leaves a 2 pixel margin on each side. A 12 by 12 eye gets an 8 by 8 square.
		g.fillRect(2, 2, eye.getWidth() - 4, eye.getHeight() - 4);
	}

}
