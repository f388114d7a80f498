/*
 * Copies a core instance under a new name and location in the background, by calling
 * DesignActions.copyIp with the project and the design manager's default constraint set. Progress
 * is shown as indeterminate, with the copy command's title and its caption followed by "...".
 */
package ui.views.ipupgrade;

import ui.actions.DesignActions;
import ui.data.coregen.CoreInstance;
import ui.frmwork.CommandId;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.frmwork.BackgroundTask;

/**
 * Performs a copy of the selected IP.
 * 
 */
class CopyIpTask extends BackgroundTask {
    private final String newName;
    private final String location;
    private final CoreInstance instance;
    private ProjectView view;

	CopyIpTask(ProjectView view, String newName, String location, CoreInstance instance) {
        super(view);
        this.view = view;
		this.newName = newName;
		this.location = location;
		this.instance = instance;
	}

   @Override
    public String getDialogKey() {
        return "SHOW_CW_MSG_DIALOG_GENERATE";
    }

	@Override
	public String getTitle() {
		return CommandId.COPY_IP.getTitle(true);
	}

	@Override
	public String getMessage() {
		return CommandId.COPY_IP.getCaption() + "...";
	}

	@Override
	public boolean isAvailable() {
		return false;
	}


	@Override
	public void execute() {    
        setBusy(true);
		Project2 p = view.getProject();
        // The copy uses the design manager's default constraint set, not a constraint set taken
        // from the source instance.
        DesignActions.copyIp(p, p.getDesignMgr().getDefaultConstraints(), newName, location, instance);
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

    @Override
    public boolean isFinished() {
        return false;
    }

}
