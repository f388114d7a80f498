package ui.frmwork.tracker;

import ui.boards.widgets.FilterableComponent;
import ui.frmwork.resources.Resource;
import ui.panel.selection.ListPanelBase;
import ui.utils.swing.ScrollPaneFactory;

/**
 * The Perforce changes table of the tracker, in a scroll pane.
 */
class ChangesListPanel extends ListPanelBase {

	// The test framework.
	final TestTracker tracker;

	// Pre:  ptracker not null, and its table made.
	// Post: Adds the table in a scroll pane.
	ChangesListPanel(TestTracker ptracker, Resource presource) {
		super(presource);
		tracker = ptracker;
		// Pre: tracker.changesTable must already be built, since this panel only wraps it.
		add(new ScrollPaneFactory(tracker.changesTable));
	}

	// The table has no quick filter.
	@Override
	public FilterableComponent getFilterableList() {
		// No quick filter, so callers get null.
		return null;
	}
}
