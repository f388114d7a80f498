package ui.utils.swing.draw.text;

/** Which way text runs: across, or up (turned a quarter to the left). */
public enum Orientation {
	/**
	 * For VERTICAL, TextRenderer measures the text along the box's height.
	 */
	HORIZONTAL, VERTICAL
}
