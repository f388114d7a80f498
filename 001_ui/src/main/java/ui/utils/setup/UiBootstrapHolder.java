package ui.utils.setup;

import javax.swing.JPanel;

import ui.frmwork.resources.Resource;

/**
 * The panels that the start-up of the user interface offers to the pages of dialogs (see
 * {@link UiBootstrap}).
 */
public class UiBootstrapHolder {

	/**
	 * The private constructor keeps the class from being made; it only passes calls on.
	 */
	private UiBootstrapHolder() {
	}

	/** A panel with a warning icon and the message (see {@link UiBootstrap#createWarningPanel}). */
	public static JPanel createWarningPanel(String message, Resource resource) {
		return UiBootstrap.createWarningPanel(message, resource);
	}
}
