package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The popup menu's pause item: turns automatic scrolling to the end of the console off, or back
 * on, as the toolbar's pause toggle does.
 */
class PauseListener implements ActionListener {

	final TclConsoleView view;

	PauseListener(TclConsoleView view) { this.view = view; }

	@Override
	public void actionPerformed(ActionEvent e) {
		// Flips the toolbar toggle itself, so the menu item and the toggle stay in step.
		view.pauseButton.setSelected(!view.pauseButton.isSelected());
		// Resuming scrolls to the end at once, to the output that came while paused.
		if (!view.pauseButton.isSelected()) {
			view.scrollToEnd();
		}
	}

}
