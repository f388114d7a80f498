/*
 * Background task that reruns a suggestions command. Construction makes the source view the
 * current report through onSelect. runTask points the command layer at the floorplan's design and
 * executes resultPath as a command. It then marks the current progress DONE when the code is 0,
 * and FAILED otherwise.
 */
package ui.views.suggestions;

import ui.TclConsole;
import ui.sdc.SdcCommands;
import ui.data.common.TaskStatus;
import ui.utils.StringUtils2;
import ui.frmwork.BackgroundTask;

class RerunQorSuggestionsTask extends BackgroundTask {
	final SuggestionsReportView view;
	private String resultPath;

	RerunQorSuggestionsTask(SuggestionsReportView view, SuggestionsReportView sourceView, String resultPath) {
		this.view = view;
		this.resultPath = resultPath;
		// Runs before the task starts, so the store's current report is already the source view's,
		// unless the context is busy.
		view.qorView.onSelect(sourceView);
	}

	@Override
	public boolean isCancelable() {
		return false;
	}

	@Override
	public void setProgress(int progress) { }

	@Override
	public String getStatusText() {
		return "Rerunning report qor suggestions...";
	}

	@Override
	public String getTitle() {
		return "Rerun Report QoR Suggestions";
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public void runTask() {
		TaskStatus status = TclConsole.getCurrentProgress();
		int code = 0;
		// An invalid path skips the command, and code stays 0, so the task is still marked done.
		if (StringUtils2.isValid(resultPath)) {
			SdcCommands.setCurrDesignFromFloorplan(view.getContext().getDesign());
			code = SdcCommands.executeCommand(resultPath);
		}

		status.setState(code == 0 ? TaskStatus.DONE : TaskStatus.FAILED);
	}

	@Override
	public boolean isLogged() {
		return false;
	}
}
