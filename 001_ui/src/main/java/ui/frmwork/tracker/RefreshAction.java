package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Menu action that refreshes the tracker sources; the refresh is posted to the event queue instead
 * of running inside the menu event.
 */
class RefreshAction implements ActionListener {
	
	// The application framework.
	final TestTracker tracker;
	
	//-----------------------------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------------------------

	// Pre:  ptracker not null.
	// Post: Sets up the menu item actions.
	RefreshAction(TestTracker ptracker) {
		tracker = ptracker;
	}

	// Event: Refresh menu item.
	@Override
	public void actionPerformed(ActionEvent event) {
		SwingUtilities.invokeLater(() ->  { tracker.runSourceRefresh(); });
	}
}
