package ui.views;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Keeps the console's toolbar enablement in step with the shared log document on every change.
 */
class ConsoleDocumentListener implements DocumentListener {

	final TclConsoleView view;

	ConsoleDocumentListener(TclConsoleView view) { this.view = view; }

	@Override
	public void insertUpdate(DocumentEvent e) {
		// Every kind of change (insert, removal, attribute) can change which buttons apply.
		view.updateButtons();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		view.updateButtons();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		view.updateButtons();
	}

}
