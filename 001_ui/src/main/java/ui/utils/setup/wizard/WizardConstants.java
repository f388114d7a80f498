package ui.utils.setup.wizard;

import java.awt.Insets;

/**
 * The spacing of the forms of wizard pages.
 */
public class WizardConstants {

	/** The spacing around each cell of the form of a wizard page (that of {@link WizardLayout}). */
	public static final Insets PANEL_INSETS = WizardLayout.CONTENT_INSETS;

	/**
	 * Constants only. PANEL_INSETS is the very Insets object of WizardLayout.CONTENT_INSETS.
	 */
	private WizardConstants() {
	}
}
