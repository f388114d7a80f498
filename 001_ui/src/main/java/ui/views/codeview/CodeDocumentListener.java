package ui.views.codeview;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Marks the code view dirty when its document changes: the view's state (the modified flag, the
 * toolbar, the title) is updated once after a burst of changes, on the event thread.
 */
class CodeDocumentListener implements DocumentListener {
	final CodeView view;

	CodeDocumentListener(CodeView view) {
		this.view = view;
	}

	private void changed() {
		// Coalesces a burst of edits: while an update is queued, further changes queue nothing, so
		// updateState runs once per burst.
		if (view.updatePending) {
			return;
		}
		view.updatePending = true;
		SwingUtilities.invokeLater(() -> {
			// Cleared before updating, so that changes made during updateState queue a fresh
			// update.
			view.updatePending = false;
			// The view may have lost its editor by the time the queued task runs.
			if (view.getEditor() != null) {
				view.updateState();
			}
		});
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		changed();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		changed();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		changed();
	}
}
