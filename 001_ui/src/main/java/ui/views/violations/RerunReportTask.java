/*
 * Background task that runs a report command against the project's current design and records
 * success or failure in the console's task status. It cannot be retried or cancelled and shows
 * indeterminate progress.
 */
package ui.views.violations;

import ui.TclConsole;
import ui.data.common.TaskStatus;
import ui.sdc.SdcCommands;
import ui.utils.StringUtils2;
import ui.frmwork.BackgroundTask;

class RerunReportTask extends BackgroundTask {
	private String reportPath;

	final ViolationsPanel panel;

	/**
	 * Registers the panel with the DRC or methodology dispatcher.
	 */
	RerunReportTask(ViolationsPanel panel, String reportCommand) {
		this.panel = panel;
		reportPath = reportCommand;
		// The same drc flag also picks the "drc" or "methodology" wording in the description and
		// display name.
		if (panel.drc) {
			panel.projectView.getDrcDispatcher().register(panel);
		} else {
			panel.projectView.getMethodologyDispatcher().register(panel);
		}
	}

	@Override
	public boolean canRetry() {
		return false;
	}

	@Override
	public void onProgress(int percentDone) {}

	@Override
	public String getDescription() {
		return "Rerunning report " + (panel.drc ? "drc" : "methodology") + "...";
	}

	@Override
	public String getDisplayName() {
		return "Rerun Report " + (panel.drc ? "Drc" : "Methodology");
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public void runTask() {
		final TaskStatus taskStatus = TclConsole.getTaskStatus();
		int result = 0;

		// When isValid rejects the command nothing runs and result stays 0, so the status still
		// becomes DONE.
		if (StringUtils2.isValid(reportPath)) {
			// The project view's current design is handed to the command layer before the command
			// executes.
			SdcCommands.setCurrDesignFromFloorplan(panel.projectView.getCurrDesign());
			result = SdcCommands.executeCommand(reportPath);
		}

		// Any nonzero result counts as failure; e.g. 1 or -1 sets FAILED, and only 0 sets DONE.
		taskStatus.setState(result != 0 ? TaskStatus.FAILED : TaskStatus.DONE);
	}

	@Override
	public boolean isCancelable() {
		return false;
	}

}
