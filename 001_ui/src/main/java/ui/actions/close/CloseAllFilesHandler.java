/*
 * Closes every open summary, binary container and report in one command, enabled while at least
 * one of those three kinds is open. It applies only while a status bar and a current project
 * exist. run hands the work to a CloseAllFilesTask, driven by a TaskRunner, instead of closing
 * inline.
 */
package ui.actions.close;

import ui.commands.CommandHandler;
import ui.commands.FrankCommand;
import ui.analyzer.config.AppContext2;
import ui.boards.widgets.TaskRunner;
import ui.utils.UiActions;
import ui.views.ContentView;

public class CloseAllFilesHandler extends CommandHandler {

	public CloseAllFilesHandler(ContentView contentView) {
		super(contentView);
	}

	@Override
	public boolean isEnabled() {
		return AppContext2.getSummaryManager().hasOpenSummaries() ||
			AppContext2.getTordeNexManager().hasOpenXclBins() ||
			AppContext2.getReportManager().hasOpenReports();
	}

	@Override
	public boolean isApplicable() {
		return super.isApplicable() && UiActions.getStatusBar() != null &&
			UiActions.getCurrentProject() != null;
	}

	@Override
	public boolean isSelectionRequired() {
		return false;
	}

	@Override
	public void run() {
		// Platform level below 8 gives a 2-second wait, otherwise 3; CloseAllFilesTask sleeps that
		// long after queueing the close so closing can finish.
		int delaySeconds = (AppContext2.getPlatformLevel() < 8) ? 2 : 3;
		CloseAllFilesTask task = new CloseAllFilesTask(this,
			FrankCommand.CLOSE_ALL_FILES.getCaption(), "Closing all files...", 5, delaySeconds);
		TaskRunner taskRunner = new TaskRunner(AppContext2.getMainWindow(), task, false, false);
		taskRunner.start();
	}

	@Override
	public String getName() {
		return "CloseAllFilesHandler";
	}
}
