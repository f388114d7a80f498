package ui.utils.swing;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The dialog of an option pane whose owner is a frame.
 */
class FrameOptionDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	final CustomOptionPane pane;

	/**
	 * Package-private: made only from this package, with the pane it shows.
	 */
	FrameOptionDialog(CustomOptionPane pane, Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		this.pane = pane;
	}
}
