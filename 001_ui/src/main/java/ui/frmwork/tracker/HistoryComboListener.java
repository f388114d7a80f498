package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.combo.BlockDesignComboBoxBase;

/**
 * Another reach of the History filter was chosen: the results are filtered again.
 */
class HistoryComboListener implements ActionListener {

	// The application framework.
	final TestTracker tracker;
	final BlockDesignComboBoxBase combo;

	HistoryComboListener(TestTracker ptracker, BlockDesignComboBoxBase pcombo) {
		tracker = ptracker;
		combo = pcombo;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The filter panel sets the first reach before the results panel exists.
		if (tracker.resultsTable != null)
			tracker.refreshResultsView();
	}
}
