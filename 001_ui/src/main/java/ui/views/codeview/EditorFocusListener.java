package ui.views.codeview;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Shows the code view's editor in the status bar (its line and column) when the editor gets the
 * focus, and makes the menus' editing commands act on it.
 */
class EditorFocusListener extends FocusAdapter {
	final CodeView view;

	EditorFocusListener(CodeView view) {
		this.view = view;
	}

	@Override
	public void focusGained(FocusEvent e) {
		// On each focus gain the status bar and the menu commands are pointed at this view's
		// editor.
		view.updateStatusBar(true);
		view.installCommandActions();
	}
}
