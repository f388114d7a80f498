package ui.frmwork.tracker;

import ui.boards.widgets.FormBuilder;

/**
 * The form of the History filter: how far back the results reach.
 */
class HistoryFormBuilder extends FormBuilder {

	// The application framework.
	final TestTracker tracker;

	HistoryFormBuilder(TestTracker ptracker, boolean addDefaultBorder) {
		// Whether FormBuilder adds its default border is passed through unchanged.
		super(addDefaultBorder);
		tracker = ptracker;
	}
}
