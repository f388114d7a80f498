package ui.views.ipupgrade;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import ui.boards.widgets.DialogOption;

/**
 * The dialogs of the IP upgrade that offer options below their message (see createOptionsPanel):
 * a dialog of the widgets' BaseDialog whose extra panel, below the content, holds those options.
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

	/** The options below the content, in the extra panel of the dialog (with what the dialog puts there besides). */
	@Override
	protected JPanel createExtraPanel() {
		// The options are asked for first, so a subclass's createOptionsPanel runs before the base
		// builds its own extra panel.
		Component options = createOptionsPanel();
		JPanel extra = super.createExtraPanel();
		// With no options the base's extra panel is returned as it is, which may be null.
		if (options == null) {
			return extra;
		}
		// The options take the center. The base's extra panel, when there is one, sits 6 pixels
		// below them.
		JPanel panel = new JPanel(new BorderLayout(0, 6));
		panel.add(options, BorderLayout.CENTER);
		if (extra != null) {
			panel.add(extra, BorderLayout.SOUTH);
		}
		return panel;
	}

	/** The options that the dialog offers below its message; none by default. */
	protected Component createOptionsPanel() {
		return null;
	}
}
