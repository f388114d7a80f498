package ui.utils;

import java.awt.Color;

/**
 * A colour as the design database gives it: a number 0xRRGGBB, or 0xAARRGGBB when it has an alpha
 * part.
 */
public class ColorValue {

	private final long value;

	public ColorValue(long value) {
		this.value = value;
	}

	public Color getColor() {
		// A zero top byte means opaque: 0xFF0000 is opaque red, 0x80FF0000 half-transparent red.
		boolean hasAlpha = (value & 0xFF000000L) != 0;
		return new Color((int) (value & 0xFFFFFFFFL), hasAlpha);
	}
}
