package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the console's command input: the command is handed on by the input panel, and the
 * console shows its output panel in place of the input until the command is done.
 */
class InputEnterListener implements ActionListener {

	final TclConsoleView view;

	InputEnterListener(TclConsoleView view) { this.view = view; }

	@Override
	public void actionPerformed(ActionEvent e) {
		view.hideInput();
		// Keeps the end of the log in view while the output panel takes the place of the input.
		view.scrollToEnd();
	}

}
