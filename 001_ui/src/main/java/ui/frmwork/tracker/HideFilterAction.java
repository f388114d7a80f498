package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ResourceJideButton2;

/**
 * The Hide Filter button: the filter panel is folded away, and the divider that it leaves can
 * bring it back.
 */
class HideFilterAction implements ActionListener {

	// The application framework.
	final TestTracker tracker;

	// The button that hides the filter.
	final ResourceJideButton2 button;

	HideFilterAction(TestTracker ptracker, ResourceJideButton2 pbutton) {
		tracker = ptracker;
		button = pbutton;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// One-touch arrows let the user bring the panel back from the folded divider.
		tracker.splitPane.setOneTouchExpandable(true);
		// Location 0 gives the whole width to the results side.
		tracker.splitPane.setDividerLocation(0);
	}
}
