package ui.frmwork.tracker;

import ui.boards.widgets.FilterableComponent;
import ui.frmwork.resources.Resource;
import ui.panel.selection.ListPanelBase;

/**
 * The resources coverage view of the tracker: the coverage tree table, which becomes the tracker's
 * resources table.
 */
class IeListPanel extends ListPanelBase {

	// The test framework.
	final TestTracker tracker;

	// Pre:  ptracker not null, its resource groups collected.
	// Post: Adds the coverage view.
	IeListPanel(TestTracker ptracker, Resource presource) {
		super(presource);
		tracker = ptracker;
		// The view is built from the tracker's resource groups here, so they must be collected
		// first.
		add(new TrackerTableView(tracker));
	}

	// The table has no quick filter.
	@Override
	public FilterableComponent getFilterableList() {
		return null;
	}
}
