package ui.utils.setup.pages;

import java.awt.Window;

import ui.utils.setup.wizard.WizardPage2;

/**
 * A wizard page that builds its content when it first shows (buildPageContent). Its static show
 * opens a wizard (or any window).
 */
public class WizardPage extends WizardPage2 {

	public WizardPage(String title) {
		super(title);
	}

	@Override
	protected void initContentPane() {
		// The base content pane is set up first, then the page fills it with its own content.
		super.initContentPane();
		buildPageContent();
	}

	/** Fills the page; called once, when the page first shows. */
	protected void buildPageContent() {
	}

	/** Shows the wizard (or any window) centered over its owner. */
	public static void show(Window window) {
		// The window is packed before it is centered, so the location is worked out from its final
		// size.
		window.pack();
		window.setLocationRelativeTo(window.getOwner());
		window.setVisible(true);
	}
}
