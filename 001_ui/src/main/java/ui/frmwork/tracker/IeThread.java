package ui.frmwork.tracker;

import java.io.File;

import ui.utils.AppEnvironment;

/**
 * Reads the internal exceptions that the logs of the regression report, for the two IE lists of
 * the tracker: the first folder given to the tracker whose path names SDx is scanned for the SDx
 * list, the first other one for the list of the design tool.
 */
class IeThread extends Thread {

	// The application framework.
	final TestTracker tracker;

	IeThread(TestTracker ptracker, String name) {
		super(name);
		tracker = ptracker;
	}

	@Override
	public void run() {
		if (tracker.inputFiles == null)
			return;
		boolean toolDone = false;
		boolean sdxDone = false;
		for (File input : tracker.inputFiles) {
			// A file stands for its folder; a file without a parent is skipped.
			File folder = input.isDirectory() ? input : input.getParentFile();
			if (folder == null)
				continue;
			// Any path that contains "sdx" in any case counts, not only a folder of that name.
			boolean isSdx = folder.getPath().toLowerCase().contains("sdx");
			if ((isSdx && sdxDone) || (!isSdx && toolDone))
				continue;
			try {
				tracker.scanVivadoLogs(folder.getPath());
			} catch (Exception e) {
				AppEnvironment.printLine("Tracker Warning: can't read the logs in " + folder.getPath());
			}
			// Set even when the scan failed, so no second folder of the same kind is tried.
			if (isSdx)
				sdxDone = true;
			else
				toolDone = true;
		}
	}
}
