package ui.actions.close;

import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import ui.utils.EventDispatcher;

/*
 * CloseAllFilesTask
 *
 * This Task calls closeAllFiles on the Swing thread and then sleeps while the files are closed
 *
 */

class CloseAllFilesTask extends Task {
	
	final CloseAllFilesHandler owner;
	final int delaySeconds;
	
	CloseAllFilesTask(CloseAllFilesHandler owner, String title, String desc, int steps, int delaySeconds) {
		super(title, desc, steps);
		this.owner = owner;
		this.delaySeconds = delaySeconds;
	}
	
	@Override
	public void execute() {
		// Only queues the close and then sleeps for the set time; if the close takes longer, the
		// task still ends when the time is up.
		SwingUtilities.invokeLater(() -> {
			AppContext2.closeAllFiles(true, true);
		});
		// Wait for close operations to complete
		EventDispatcher.sleep(1000 * delaySeconds);
	}

	/**
	 * Progress updates are used only to save the recent-files preferences, and each call saves
	 * them again.
	 */
	@Override
	public void setProgress(int steps) {
		SwingUtilities.invokeLater(() -> {
			RecentFilesManager.savePreferences(true);
		});
	}
}
