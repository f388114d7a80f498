package ui.views.codeview;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Shows the code view's editor in the status bar (its line and column) when the editor gets the
 * focus.
 */
class EditorFocusListener extends FocusAdapter {
	final CodeView view;

	EditorFocusListener(CodeView view) {
		this.view = view;
	}

	@Override
	public void focusGained(FocusEvent e) {
		view.updateStatusBar(true);
	}
}
