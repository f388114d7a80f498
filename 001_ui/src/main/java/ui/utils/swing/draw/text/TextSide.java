package ui.utils.swing.draw.text;

/** The side of a box that a line of text is put against (for horizontal text: top or bottom). */
public enum TextSide {
	/**
	 * TextRenderer puts any value but TRAILING, null too, against the leading side.
	 */
	LEADING, TRAILING
}
