package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.radio.ResourceRadioButton;

/**
 * A radio button of the filter panel was chosen: the results are filtered again.
 */
class RadioPaneListener implements ActionListener {

	// The application framework.
	final TestTracker tracker;
	final ResourceRadioButton button;

	RadioPaneListener(TestTracker ptracker, ResourceRadioButton pbutton) {
		tracker = ptracker;
		button = pbutton;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Only the chosen button filters again; choosing the same button again filters again too.
		if (button.isSelected())
			tracker.refreshResultsView();
	}
}
