package ui.frmwork.tracker;

import ui.utils.AppEnvironment;

/**
 * Follows the loading of the test results, which the tracker reports in its progress (1 to 100):
 * when it takes longer than half a second, a window shows how far it is (see DelayedDialogOpener).
 */
class LoadTask implements Runnable {

	// The application framework.
	final TestTracker tracker;

	LoadTask(TestTracker ptracker) {
		tracker = ptracker;
	}

	@Override
	public void run() {
		// A total of 100 matches the tracker's progress scale.
		Design loading = new Design(100);
		loading.addChangeListener(new DelayedDialogOpener(tracker, loading));
		// Polls every 100 ms until progress reaches 100; the loop does not end before then.
		while (tracker.progress < 100) {
			loading.setCurrent(tracker.progress);
			AppEnvironment.sleep(100);
		}
		// The final 100 lets the dialog see the total and close itself.
		loading.setCurrent(100);
	}
}
