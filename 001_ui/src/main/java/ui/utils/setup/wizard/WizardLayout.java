package ui.utils.setup.wizard;

import java.awt.Insets;

import ui.utils.swing.SwingUtils;

/**
 * The layout of wizard pages.
 */
public class WizardLayout {

	/** The spacing around each cell of a wizard page's form. */
	public static final Insets CONTENT_INSETS = SwingUtils.scaleInsets(new Insets(3, 5, 3, 5));

	/**
	 * One shared Insets object, also used as PANEL_INSETS. Changing its fields changes both.
	 */
	private WizardLayout() {
	}
}
