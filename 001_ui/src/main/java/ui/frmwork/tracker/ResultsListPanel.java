package ui.frmwork.tracker;

import ui.boards.widgets.FilterableComponent;
import ui.frmwork.resources.Resource;
import ui.panel.selection.ListPanelBase;
import ui.utils.swing.ScrollPaneFactory;

/**
 * The results table of the tracker, in a scroll pane.
 */
class ResultsListPanel extends ListPanelBase {

	// The test framework.
	final TestTracker tracker;

	// Pre:  ptracker not null, and its table made.
	// Post: Adds the table in a scroll pane.
	ResultsListPanel(TestTracker ptracker, Resource presource) {
		// Expects the tracker's results table to exist already, since the scroll pane wraps it at
		// once.
		super(presource);
		tracker = ptracker;
		// The panel shows the tracker's own table, so changes to that table appear here without
		// rebuilding the panel.
		add(new ScrollPaneFactory(tracker.resultsTable));
	}

	// The table has no quick filter.
	@Override
	public FilterableComponent getFilterableList() {
		return null;
	}
}
