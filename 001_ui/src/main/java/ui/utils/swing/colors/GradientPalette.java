package ui.utils.swing.colors;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The gradients that rows and cards are filled with under the mouse (rollover) and when selected:
 * from a light top color to the full color at the bottom, taken from the selection color of the
 * look and feel.
 */
public class GradientPalette {

	private final Color base;

	/**
	 * The look and feel's selection colour, or a fixed blue when it defines none.
	 */
	public GradientPalette() {
		Color selection = UIManager.getColor("List.selectionBackground");
		this.base = selection != null ? selection : new Color(0x3875d7);
	}

	public GradientPalette(Color base) {
		this.base = base;
	}

	public Color getRolloverStart() {
		// Each getter mixes more white into the base the lighter the step: 0.9 for the rollover
		// top down to 0.35 for the selected bottom.
		return blend(base, Color.WHITE, 0.9);
	}

	public Color getRolloverEnd() {
		return blend(base, Color.WHITE, 0.75);
	}

	public Color getSelectedStart() {
		return blend(base, Color.WHITE, 0.6);
	}

	public Color getSelectedEnd() {
		return blend(base, Color.WHITE, 0.35);
	}

	/** The color that is the share of the second color mixed into the first. */
	private static Color blend(Color color, Color other, double share) {
		double keep = 1 - share;
		return new Color((int) Math.round(color.getRed() * keep + other.getRed() * share),
				(int) Math.round(color.getGreen() * keep + other.getGreen() * share),
				(int) Math.round(color.getBlue() * keep + other.getBlue() * share));
	}
}
