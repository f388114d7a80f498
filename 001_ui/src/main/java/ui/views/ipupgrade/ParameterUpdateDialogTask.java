/*
 * Task run from the parameter update dialog. doWork passes the owner's project and the two
 * checkbox choices to DesignActions.updateSwParamChanges, and onTaskEnded stops the owner's timer.
 * The task shows progress, is determinate and cannot be cancelled.
 */
package ui.views.ipupgrade;

import ui.actions.DesignActions;
import ui.data.design.AbstractTask;

/**
 * Applies the software only parameter changes with the options chosen in the dialog
 *
 */
class ParameterUpdateDialogTask extends AbstractTask {
	final ParameterUpdateDialog dialog;
	
	ParameterUpdateDialogTask(ParameterUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public String getTaskTitle() {
		return "IP Parameter Update";
	}

	@Override
	public String getTaskMessage() {
		return "Updating software only parameters";
	}

	@Override
	public boolean isSilent() {
		return false;
	}

	@Override
	public void doWork() {
		// A checkbox counts only when it is both enabled and selected.
		DesignActions.updateSwParamChanges(dialog.owner.project, 
			dialog.powerReportCheckBox.isEnabledAndSelected(),
			dialog.deviceImageCheckBox.isEnabledAndSelected());
	}
			
	@Override
	public void onTaskEnded(int exitCode) {
		// The timer is stopped for any exit code, so a failed update is not offered again by this
		// timer.
		dialog.owner.stopTimer();
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public boolean isCancellable() {
		return false;
	}	
}
