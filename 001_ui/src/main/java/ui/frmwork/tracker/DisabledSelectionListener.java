package ui.frmwork.tracker;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.utils.EventDispatcher;

/**
 * A disabled test was selected in the Disabled Tests tab: its line (number, folder and owner) is
 * copied to the clipboard.
 */
class DisabledSelectionListener implements ListSelectionListener {

	// The application framework.
	final TestTracker tracker;

	DisabledSelectionListener(TestTracker ptracker) {
		tracker = ptracker;
	}

	@Override
	public void valueChanged(ListSelectionEvent event) {
		// Intermediate drag events are skipped, and so is any source that is not a JList.
		if (event.getValueIsAdjusting() || !(event.getSource() instanceof JList))
			return;
		Object selected = ((JList<?>) event.getSource()).getSelectedValue();
		// Null when the selection is cleared; then nothing is copied.
		if (selected != null)
			EventDispatcher.copyToClipboard(selected.toString().trim());
	}
}
