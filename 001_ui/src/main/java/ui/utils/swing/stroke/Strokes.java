package ui.utils.swing.stroke;

import java.awt.BasicStroke;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain strokes by width, made once each.
 */
public class Strokes {

	private static final Map<Integer, BasicStroke> strokes = new ConcurrentHashMap<Integer, BasicStroke>();

	private Strokes() {
	}

	/** A solid stroke of the width in pixels (at least 1). */
	public static BasicStroke ofWidth(int width) {
		// Widths below 1 become 1, so 0 and -3 share one stroke. computeIfAbsent makes at most one
		// stroke per width, kept for good.
		return strokes.computeIfAbsent(Math.max(1, width), BasicStroke::new);
	}
}
