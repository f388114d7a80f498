package ui.views.codeview;

import com.jidesoft.editor.selection.SelectionEvent;
import com.jidesoft.editor.selection.SelectionListener;

/**
 * Refreshes the buttons of the code view (cut, copy, delete) when the selection of its editor
 * changes.
 */
class EditorSelectionListener implements SelectionListener {
	final CodeView view;

	EditorSelectionListener(CodeView view) {
		this.view = view;
	}

	@Override
	public void selectionChanged(SelectionEvent event) {
		// Runs on every selection change, so refreshAll is called often and should stay cheap.
		view.refreshAll();
	}
}
