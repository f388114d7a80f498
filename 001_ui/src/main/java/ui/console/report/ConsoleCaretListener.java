/*
 * Enables the toolbar "copy" button only while the text on the caret's new line passes
 * StringUtils2.isValid, so copy follows caret movement.
 */
package ui.console.report;

import com.jidesoft.editor.caret.CaretEvent;
import com.jidesoft.editor.caret.CaretListener;

import ui.utils.StringUtils2;

class ConsoleCaretListener implements CaretListener {

	final ConsoleView view;

	ConsoleCaretListener(ConsoleView view) { this.view = view; }

	@Override
	public void caretUpdated(CaretEvent evt) {
		int cl = evt.getNewPosition().line;
		String line = view.getEditor().getLineText(cl);
		view.toolBar.setButtonEnabled("copy", StringUtils2.isValid(line)); //$NON-NLS-1$
	}

}
