package ui.boards.properties;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;

/**
 * Asks what to enable when a Pblock takes in new resources: the question above, and the choices
 * (see GridPropertySet.createPanel) below; OK takes the choices.
 */
public class GridConfirmDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * The message and choices are kept so createMainPanel, which initDialog calls, can build from
	 * them.
	 */
	private final String message;
	private final JComponent choices;

	public GridConfirmDialog(Component parent, String title, String message, JComponent choices) {
		super(parent, title);
		this.message = message;
		this.choices = choices;
		initDialog();
	}

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		// The message is escaped as in ConstraintChoiceDialog, & before <, so the text shows as
		// given inside the html label.
		panel.add(new JLabel("<html>" + (message != null ? message.replace("&", "&amp;").replace("<", "&lt;") : "")
				+ "</html>"), BorderLayout.NORTH);
		// Without choices the dialog shows only the message.
		if (choices != null) {
			panel.add(choices, BorderLayout.CENTER);
		}
		return panel;
	}
}
