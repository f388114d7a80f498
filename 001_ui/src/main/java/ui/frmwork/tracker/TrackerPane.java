package ui.frmwork.tracker;

import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.utils.swing.ScrollPaneFactory;
import ui.frmwork.resources.Resource;

/**
 * List panel whose model and scrolled view are the same object: the tracker's SDx IE table.
 */
class TrackerPane extends ListPanelBase {

	// The test framework. 
	final TestTracker tracker;
	
	//-----------------------------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------------------------
	
	// Pre:  ptracker not null, presource not null
	// Post: Adds the SDx IE table in a scroll pane.
	TrackerPane(TestTracker ptracker, Resource presource) {
		super(presource);
		tracker = ptracker;
		// Reads tracker.sdxIeTable while constructing, so the tracker must have created that table
		// before this pane is built.
		add(new ScrollPaneFactory(tracker.sdxIeTable));
	}
		
	//-----------------------------------------------------------------------------------------
	// Interupts
	//-----------------------------------------------------------------------------------------
	
	// Interrupt: Returns the SDx IE table.
	@Override
	public FilterableList getFilterableList() {
		return tracker.sdxIeTable;
	}

}
