package ui.utils.gui.layout;

import java.awt.Insets;

/**
 * The spacing of the forms of dialogs and wizard pages.
 */
public class LayoutConstants {

	/**
	 * The insets of a form that holds groups of fields, one under the other: a gap between the
	 * groups, none at the sides, where each group has its own border.
	 */
	public static final Insets FORM_INSETS = new Insets(4, 0, 4, 0);

	/**
	 * Holds constants only and is never instantiated.
	 */
	private LayoutConstants() {
	}
}
