package ui.views;

import com.jidesoft.editor.caret.CaretEvent;

import ui.utils.StringUtils2;
import ui.views.editor.actions.CodeEditorBase;

/**
 * Follows the caret of the console's editor: copy is enabled while the line under the caret, or
 * the selection, has text. A console closed with its project (its editor still showing the shared
 * console document) has no toolbar any more and follows nothing.
 */
class CaretListener implements com.jidesoft.editor.caret.CaretListener {

	final TclConsoleView view;
	final CodeEditorBase editor;

	CaretListener(TclConsoleView view, CodeEditorBase editor) {
		this.view = view;
		this.editor = editor;
	}

	@Override
	public void caretUpdated(CaretEvent evt) {
		if (view.isDead()) {
			return;
		}
		int line = evt.getNewPosition().line;
		// A selection enables copy even on a blank line.
		boolean hasText = editor.hasSelection() || StringUtils2.isValid(editor.getLineText(line));
		// "copy" must match the name of the toolbar's button, or nothing is enabled.
		view.toolbar.setButtonEnabled("copy", hasText);
	}

}
