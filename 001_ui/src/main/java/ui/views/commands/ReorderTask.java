package ui.views.commands;

import ui.actions.DesignActions;
import ui.frmwork.BackgroundTask;
import ui.frmwork.CommandId;
import ui.project.Project2;

/**
 * Background task of Add Include Files: scans the design sources of the project's main source set
 * for the files that its top module includes, adds them and orders the sources again.
 */
class ReorderTask extends BackgroundTask {
	final AddIncludeFilesCommand owner;

	ReorderTask(AddIncludeFilesCommand command) {
		owner = command;
	}

	@Override
	public boolean isCancellable() {
		// Not cancellable: once started, the task runs to its end.
		return false;
	}

	@Override
	public String getMessage() {
		return "Adding include files..."; //$NON-NLS-1$
	}

	@Override
	public String getTitle() {
		return CommandId.ADD_INCLUDE_FILES.getName( true );
	}

	@Override
	public boolean isIndeterminate() {
		// No amount of progress is reported while it runs.
		return true;
	}

	@Override
	public void execute() {
		Project2 project = owner.view.getProject();
		DesignActions.addDesignSources( project, project.getDesignMgr().getMainConstraintSet(), true );
	}
}
