package ui.frmwork.tracker;

import java.io.File;

import javax.swing.SwingUtilities;

import ui.boards.widgets.FileChooserField;
import ui.utils.AppEnvironment;

/**
 * Computes the test coverage from the sources of the HEAD folder that was chosen and from the
 * robot tests of the regression folder beside it, while the progress dialog shows; the dialog
 * closes when the coverage tabs are built.
 */
class SourceRefreshWorker extends Thread {

	// The application framework.
	final TestTracker tracker;
	final FileChooserField pathField;
	final ProgressDialog dialog;

	SourceRefreshWorker(TestTracker ptracker, FileChooserField ppathField, ProgressDialog pdialog) {
		super("Tracker Source Refresh Thread");
		tracker = ptracker;
		pathField = ppathField;
		dialog = pdialog;
		// The lowest priority leaves the interface responsive during the long scan.
		setPriority(Thread.MIN_PRIORITY);
	}

	@Override
	public void run() {
		try {
			File head = new File(pathField.getPath());
			// The regression folder is the sibling of the chosen one: for ".../x/HEAD" it is
			// ".../x/regression". If the chosen path has no parent, a relative "regression" is
			// used.
			File regression = new File(head.getParentFile(), "regression");
			tracker.loadProjectData(head, regression);
		} catch (Exception e) {
			// A failure is logged and not thrown; the dialog is still hidden.
			AppEnvironment.logError(e);
		} finally {
			// Runs in finally and on the event thread, so the progress dialog closes whether or
			// not the load succeeded.
			SwingUtilities.invokeLater(() -> dialog.setVisible(false));
		}
	}
}
