package ui.boards.widgets;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.AppEnvironment;

/**
 * The affirmative button of the out of memory dialog: "Continue" closes the dialog, "Exit" also
 * ends the application with a failure status.
 */
class ContinueExitAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	final OutOfMemoryDialog owner;

	ContinueExitAction(OutOfMemoryDialog owner, String label) {
		super(label);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The dialog is closed and disposed before the application may exit.
		owner.setVisible(false);
		owner.dispose();
		// The button's label decides: "Exit" ends the application with status -1, any other label
		// only closes.
		if ("Exit".equals(getValue(NAME))) {
			AppEnvironment.exitTclOrGui(-1, true, false, false);
		}
	}
}
