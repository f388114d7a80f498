package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The console's output panel is done (its command finished, or the user went back to it): the
 * command input takes its place again.
 */
class OutputListener implements ActionListener {

	final TclConsoleView view;

	OutputListener(TclConsoleView view) { this.view = view; }

	@Override
	public void actionPerformed(ActionEvent e) {
		// Undoes the hideInput of InputEnterListener, so the input panel takes the output panel's
		// place again.
		view.showInput();
	}

}
