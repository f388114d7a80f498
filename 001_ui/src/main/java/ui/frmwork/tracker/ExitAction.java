package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Menu action that exits the application through the tracker.
 */
class ExitAction implements ActionListener {
	
	// The application frame.
	final TestTracker tracker;
	
	//-----------------------------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------------------------
	
	// Pre:  ptracker framework not null.
	// Post: Sets up the menu item actions.
	ExitAction(TestTracker ptracker) {
		tracker = ptracker;
	}
	
	//-----------------------------------------------------------------------------------------
	// XActions
	//-----------------------------------------------------------------------------------------
	
	// Action: Exits the application.
	@Override
	public void actionPerformed(ActionEvent event) {
		// The exit is posted to the event queue, so the menu event completes before the tracker
		// shuts down.
		SwingUtilities.invokeLater(() -> tracker.exit());
	}
}
