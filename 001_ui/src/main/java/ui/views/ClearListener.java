package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The popup menu's clear item: asks, then clears all output of the console.
 */
class ClearListener implements ActionListener {

	/**
	 * The view whose confirmation clearing goes through; this listener never clears by itself.
	 */
	final TclConsoleView view;

	ClearListener(TclConsoleView view) { this.view = view; }

	@Override
	public void actionPerformed(ActionEvent e) {
		view.confirmClear();
	}

}
