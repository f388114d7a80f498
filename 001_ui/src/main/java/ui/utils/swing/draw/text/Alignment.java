package ui.utils.swing.draw.text;

/** Where text lies along its line in a box: at the start, in the middle or at the end. */
public enum Alignment {
	/**
	 * TextRenderer places any value but CENTER or TRAILING, null too, at the start.
	 */
	LEADING, CENTER, TRAILING
}
