package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Expand All button of the resources panel: every row of the coverage tree is expanded.
 */
class ExpandAllAction implements ActionListener {

	// The application framework.
	final TestTracker tracker;

	ExpandAllAction(TestTracker ptracker) {
		tracker = ptracker;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Does nothing until the coverage model exists.
		if (tracker.coverageModel != null)
			tracker.coverageModel.expandAll();
	}
}
