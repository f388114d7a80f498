package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.utils.AppEnvironment;

/**
 * Placeholder for menu items whose feature is not ready: it only shows an info dialog, posted to
 * the event queue rather than shown inside the menu event.
 */
class FeatureStubAction implements ActionListener {
	
	// Application framework.
	final TestTracker tracker;

	//-----------------------------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------------------------

	// Pre:  ptracker not null.
	// Post: Sets up the menu item actions.
	FeatureStubAction(TestTracker ptracker) {
		tracker = ptracker;
	}
	
	// Action: Stubs - feature in development.
	@Override
	public void actionPerformed(ActionEvent event) {
		SwingUtilities.invokeLater(() -> AppEnvironment.showInfoDialog("Feature in Development.", "Tracker"));
	}
}
