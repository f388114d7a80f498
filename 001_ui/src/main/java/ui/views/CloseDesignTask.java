/*
 * Framework task that closes the design held by the project view when executed. It reports itself
 * unavailable and never finished, ignores progress updates, and returns fixed title and message
 * text.
 */
package ui.views;

import ui.actions.DesignActions;
import ui.frmwork.Task;

class CloseDesignTask implements  Task{
	final ProjectView owner;
	
	CloseDesignTask(ProjectView owner) {
		this.owner = owner;
	}

	@Override
	public String getTitle() {
		return "Closing";
	}
	
	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public void execute() {
		DesignActions.closeDesign(owner.getProjectHolder());		
	}

	@Override
	public void setProgress(int value) {
		
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public String getMessage() {
		return "Closing...";
	}

	@Override
	public boolean isFinished() {
		return false;
	}

}
