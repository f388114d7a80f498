package ui.utils.swing.graphics;

import java.awt.AlphaComposite;

/**
 * Translucent composites, by level: level 10 is opaque, level 0 invisible.
 */
public class Composites {

	private static final AlphaComposite[] LEVELS = new AlphaComposite[11];

	static {
		// Made once, so ofLevel hands out shared instances; level 7 is an alpha of 0.7.
		for (int level = 0; level <= 10; level++) {
			LEVELS[level] = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, level / 10f);
		}
	}

	private Composites() {
	}

	/** Drawing over what is there at the level (0 to 10) of opacity; levels out of range are clamped. */
	public static AlphaComposite ofLevel(int level) {
		// Clamped, so -3 gives level 0 and 15 gives level 10.
		return LEVELS[Math.max(0, Math.min(10, level))];
	}
}
