package ui.views.codeview;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Follows the editor's column selection mode: when the mode is switched off, the column popup of
 * the code view is hidden and its toggle deselected.
 */
class ColumnSelectionListener implements PropertyChangeListener {
	final CodeView view;

	ColumnSelectionListener(CodeView view) {
		this.view = view;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Any new value other than TRUE, null included, counts as the mode being switched off.
		if (!Boolean.TRUE.equals(evt.getNewValue())) {
			view.hideColumnPopup();
		}
	}
}
