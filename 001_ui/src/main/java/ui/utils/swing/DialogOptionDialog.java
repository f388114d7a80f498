package ui.utils.swing;

import java.awt.Dialog;

import javax.swing.JDialog;

/**
 * The dialog of an option pane whose owner is another dialog.
 */
class DialogOptionDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	final CustomOptionPane pane;

	/**
	 * Package-private: made only from this package, with the pane it shows.
	 */
	DialogOptionDialog(CustomOptionPane pane, Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
		this.pane = pane;
	}
}
