package ui.views;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The console editor's column selection mode changed: the toolbar toggle shows the new mode.
 */
class ColumnSelectionListener implements PropertyChangeListener {

	final TclConsoleView view;

	ColumnSelectionListener(TclConsoleView view) { this.view = view; }

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// The toolbar toggle may not exist yet. A null or non-Boolean new value reads as
		// unselected.
		if (view.columnSelectButton != null) {
			view.columnSelectButton.setSelected(Boolean.TRUE.equals(evt.getNewValue()));
		}
	}

}
