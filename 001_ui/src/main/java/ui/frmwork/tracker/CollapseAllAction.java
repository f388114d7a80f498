package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Collapse All button of the resources panel: every row of the coverage tree is collapsed.
 */
class CollapseAllAction implements ActionListener {

	// The application framework.
	final TestTracker tracker;

	CollapseAllAction(TestTracker ptracker) {
		tracker = ptracker;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The model is null until the coverage tree is built; until then the button does nothing.
		if (tracker.coverageModel != null)
			tracker.coverageModel.collapseAll();
	}
}
