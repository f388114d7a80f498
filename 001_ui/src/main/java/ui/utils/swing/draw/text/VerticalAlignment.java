package ui.utils.swing.draw.text;

/** Where a line of text lies across a box: at its top, in its middle or at its bottom. */
public enum VerticalAlignment {
	/**
	 * The three positions across a box, from its top to its bottom.
	 */
	TOP, CENTER, BOTTOM
}
