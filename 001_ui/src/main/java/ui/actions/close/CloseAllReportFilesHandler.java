/*
 * Closes all open reports through the report manager, directly on the calling thread. It is
 * enabled only while a report is open, applies only with a status bar and current project present,
 * and needs no selection.
 */
package ui.actions.close;

import ui.commands.CommandHandler;
import ui.analyzer.config.AppContext2;
import ui.utils.UiActions;
import ui.views.ContentView;

public class CloseAllReportFilesHandler extends CommandHandler {

	public CloseAllReportFilesHandler(ContentView contentView) {
		super(contentView);
	}

	@Override
	public boolean isEnabled() {
		return AppContext2.getReportManager().hasOpenReports();
	}

	@Override
	protected void run() {
		AppContext2.getReportManager().closeAllReports();
	}

	@Override
	public String getName() {
		return "CloseAllReportFiles";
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
}
