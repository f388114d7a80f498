package ui.utils.swing.color;

import java.awt.Color;
import java.util.List;

/**
 * The colors of the views that draw several series or items side by side: a fixed list of well
 * distinguishable colors to pick from, and the background such views are drawn on.
 */
public class ColorPalette {

	/** The colors handed out, in order. */
	private static final Color[] PALETTE = {
			new Color(0x1f77b4), new Color(0xff7f0e), new Color(0x2ca02c), new Color(0xd62728),
			new Color(0x9467bd), new Color(0x8c564b), new Color(0xe377c2), new Color(0x7f7f7f),
			new Color(0xbcbd22), new Color(0x17becf) };

	/** The background of the drawing areas: the panel background of the look and feel. */
	public Color getBackgroundColor() {
		return Colors.getPanelBackground();
	}

	/** The color of that place in the palette (it starts over after the last one). */
	public static Color getColor(int index) {
		// floorMod wraps negative indices as well. -1 gives the last colour (9), and 12 gives
		// colour 2.
		return PALETTE[Math.floorMod(index, PALETTE.length)];
	}

	public static int size() {
		return PALETTE.length;
	}

	/**
	 * A color for the item at that index that none of the used colors is: the palette is searched
	 * from the index on. When every palette color is in use, the color of the index is given (a
	 * little darker for each time round the palette).
	 */
	public static Color pickColor(int index, List<Color> used) {
		for (int i = 0; i < PALETTE.length; i++) {
			Color candidate = getColor(index + i);
			// A null list counts every colour as free, so the index's own colour is returned.
			if (used == null || !used.contains(candidate)) {
				return candidate;
			}
		}
		Color color = getColor(index);
		// Rounds are index / 10. For index 23, with all colours in use, colour 3 is darkened
		// twice. A negative index is never darkened.
		for (int round = Math.max(0, index) / PALETTE.length; round > 0; round--) {
			color = color.darker();
		}
		return color;
	}
}
