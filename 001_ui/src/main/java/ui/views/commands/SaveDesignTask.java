/*
 * Saves the owner action's block design into the project of the owner's project view, as a
 * non-cancelable task that reports no progress.
 */
package ui.views.commands;

import ui.actions.BlockDesignCommands;
import ui.frmwork.Task;
import ui.project.Project2;

class SaveDesignTask implements Task {

	final SaveRsbDesignAction owner;

	SaveDesignTask(SaveRsbDesignAction owner) {
		this.owner = owner;
	}

	@Override
	public String getTitle() {
		return "Save Design";
	}

	@Override
	public String getMessage() {
		return "Saving block design";
	}

	@Override
	public boolean isCancelable() {
		return false;
	}

	@Override
	public void execute() {
		Project2 project = owner.getProjectView().getProject();

		// The design is read from the owner's designContext field, so that field must be set
		// before the task runs.
		BlockDesignCommands.saveDesign(project, owner.designContext.getBlockDesign());

	}

	@Override
	public void setProgress(int i) {

	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public boolean isFinished() {
		return false;
	}
}
