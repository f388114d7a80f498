package ui.utils.swing.colors;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours of the look and feel that panels use.
 */
public class ColorKit {

	/**
	 * Only static helpers; never instantiated.
	 */
	private ColorKit() {
	}

	/** The colour of the lines that separate panels. */
	public static Color getBorderColor() {
		// Tried in order: the separator colour, then the control shadow, then gray, so the result
		// is never null.
		Color color = UIManager.getColor("Separator.foreground");
		if (color == null) {
			color = UIManager.getColor("controlShadow");
		}
		return color != null ? color : Color.GRAY;
	}
}
