package ui.utils.swing.metrics;

import ui.utils.swing.SwingUtils;

/**
 * Spacing of panels, scaled to the UI scale.
 */
public class Spacing {

	/** How far the body of a titled section is indented under its title. */
	public static final int indent = SwingUtils.scale(12);

	/**
	 * Not to be made; indent is scaled once, when the class loads.
	 */
	private Spacing() {
	}
}
