package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * The Refresh button: reads the Perforce changes and the logged internal exceptions again, in the
 * background, and rebuilds their tabs once both are read.
 */
class RefreshListener implements ActionListener {

	// The application framework.
	final TestTracker tracker;

	// Pre:  ptracker not null.
	RefreshListener(TestTracker ptracker) {
		tracker = ptracker;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Joining happens off the event thread, so the window stays responsive while both reads
		// run.
		Thread refresh = new Thread(() -> {
			tracker.startIeThread();
			tracker.startPerforceThread();
			try {
				// Both reads must finish before either tab is rebuilt.
				tracker.ieThread.join();
				tracker.perforceThread.join();
			} catch (InterruptedException e) {
				// When interrupted, the tabs are not rebuilt.
				return;
			}
			// The views are rebuilt on the event thread.
			SwingUtilities.invokeLater(() -> {
				tracker.refreshChangesView();
				tracker.refreshIeViews();
			});
		}, "Tracker Refresh Thread");
		refresh.setPriority(Thread.MIN_PRIORITY);
		refresh.start();
	}
}
