package ui.settings.pages;

import java.awt.Component;

import ui.boards.widgets.DialogOption;

/**
 * The dialogs of the settings pages that build their controls themselves (see createControls): a
 * dialog of the widgets' BaseDialog whose content, when no form was made, is those controls.
 */
public class BaseDialog extends ui.boards.widgets.BaseDialog {

	public BaseDialog(Component parent, String title) {
		super(parent, title);
	}

	public BaseDialog(Component parent, String title, boolean modal) {
		super(parent, title, modal);
	}

	public BaseDialog(Component parent, String title, DialogOption option) {
		super(parent, title, option);
	}

	public BaseDialog(Component parent, String title, boolean modal, DialogOption option) {
		super(parent, title, modal, option);
	}

	/** The form of the dialog when one was made, else the controls of createControls. */
	@Override
	protected Component createClientPanel() {
		// The widgets' dialog gives null when no form was made, and only then are the page's own
		// controls used.
		Component form = super.createClientPanel();
		// If createControls also gives null, the dialog has no content.
		return form != null ? form : createControls();
	}

	/** The controls of the dialog; none by default. */
	protected Component createControls() {
		return null;
	}
}
