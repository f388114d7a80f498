/*
 * Recomputes the view's find and copy button states after every insert, removal or attribute
 * change in the console document.
 */
package ui.console.report;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ConsoleDocumentListener implements DocumentListener {

	final ConsoleView view;

	ConsoleDocumentListener(ConsoleView view) { this.view = view; }

	public void insertUpdate(DocumentEvent e) {
		view.updateButtons();
	}

	public void removeUpdate(DocumentEvent e) {
		view.updateButtons();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		view.updateButtons();
	}

}
