package ui.utils.setup.popup;

import java.awt.Color;

/**
 * How grave the message of a marker or a bubble is, with the color that frames it.
 */
public enum MarkerSeverity {
	/**
	 * INFO uses the same gray as a bubble that has no severity.
	 */
	INFO(Color.GRAY),
	WARNING(new Color(0xE0, 0xA0, 0x00)),
	ERROR(new Color(0xD9, 0x35, 0x2C));

	private final Color color;

	MarkerSeverity(Color color) {
		this.color = color;
	}

	/** The color of the frame of a bubble of this severity. */
	public Color getColor() {
		return color;
	}
}
