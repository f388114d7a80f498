package ui.utils.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Follows the dialog of an option pane: closing the window answers nothing (the pane's value
 * becomes null), the first focus selects the pane's initial value, and the closed dialog is
 * reported.
 */
class OptionPaneWindowListener extends WindowAdapter {

	final CustomOptionPane pane;
	private boolean gotFocus;

	OptionPaneWindowListener(CustomOptionPane pane) {
		this.pane = pane;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Closing the window is taken as no answer, so a caller sees null rather than a button's
		// value.
		pane.setValue(null);
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		// Only the first focus selects the initial value. Coming back to the dialog later keeps
		// whatever the user had focused.
		if (!gotFocus) {
			gotFocus = true;
			pane.selectInitialValue();
		}
	}

	@Override
	public void windowClosed(WindowEvent e) {
		CustomOptionPane.onDialogClosed(e.getWindow());
	}
}
