package ui.views.codeview;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Updates the code view's state when a property of its editor changes (its modified or editable
 * flag, its file).
 */
class EditorPropertyListener implements PropertyChangeListener {
	final CodeView view;

	EditorPropertyListener(CodeView view) {
		this.view = view;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Reacts to every property of the editor alike; the event's name is not checked.
		view.updateState();
	}
}
