package ui.views.codeview;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Shows the Read-only label of the code view while its editor has the focus and the view is not
 * editable (the label exists for output views only).
 */
class ReadOnlyFocusListener extends FocusAdapter {
	final CodeView view;

	ReadOnlyFocusListener(CodeView view) {
		this.view = view;
	}

	@Override
	public void focusGained(FocusEvent e) {
		// Only output views create the label, so for other views there is nothing to show.
		if (view.readOnlyLabel != null) {
			view.setReadOnlyLabelVisible(view.isReadOnlyLabelEnabled() && !view.isEditable());
		}
	}
}
