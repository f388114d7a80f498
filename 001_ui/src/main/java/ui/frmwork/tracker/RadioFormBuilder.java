package ui.frmwork.tracker;

import ui.boards.widgets.FormBuilder;
import ui.utils.swing.SwingUtils;

/**
 * The form of a group of radio buttons of the filter panel, titled with the field that it
 * filters.
 */
class RadioFormBuilder extends FormBuilder {

	// The application framework.
	final TestTracker tracker;

	RadioFormBuilder(TestTracker ptracker, String title) {
		// No default border; the titled border below takes its place.
		super(false);
		tracker = ptracker;
		setBorder(SwingUtils.titledBorder(title));
	}
}
