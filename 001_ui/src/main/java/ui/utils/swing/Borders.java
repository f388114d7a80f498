package ui.utils.swing;

import java.awt.Color;

import javax.swing.border.Border;

/**
 * Borders, with their sizes scaled to the UI scale (see {@link SwingUtils}).
 */
public class Borders {

	private Borders() {
	}

	/** Lines of the given widths on the four sides, in the colour. */
	public static Border createMatteBorder(int top, int left, int bottom, int right, Color color) {
		// Sizes are given before scaling; SwingUtils makes the border.
		return SwingUtils.createMatteBorder(top, left, bottom, right, color);
	}
}
