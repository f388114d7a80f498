package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Collapse All button of the coverage toolbar: every row of the coverage tree is collapsed.
 */
class CollapseCoverageAction implements ActionListener {

	// The application framework.
	final TestTracker tracker;

	CollapseCoverageAction(TestTracker ptracker) {
		tracker = ptracker;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// No effect until the coverage model exists; same as CollapseAllAction.
		if (tracker.coverageModel != null)
			tracker.coverageModel.collapseAll();
	}
}
