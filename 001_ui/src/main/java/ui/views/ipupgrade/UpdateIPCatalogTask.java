package ui.views.ipupgrade;

import ui.actions.DesignActions;
import ui.data.common.collections.StringList;
import ui.data.design.AbstractTask;
import ui.frmwork.CommandId;
import ui.frmwork.TaskListener;
import ui.views.ProjectView;

/**
 * Refreshes the IP catalog with the specified search paths. 
 * 
 */
public class UpdateIPCatalogTask extends AbstractTask {
	private StringList repositories;
	private boolean forceUpdate;
	private ProjectView project;
	private TaskListener taskListener;
	
	
	/**
	 * Create an update IP catalog task for the given project, with the specified search paths. 
	 * 
	 * @param p the project for which to update
	 * @param searchPaths to search for IP cores
	 * @param forceFlag set to force the update
	 * @param taskListener notified when the task has ended, may be null
	 */
	public UpdateIPCatalogTask(ProjectView p, StringList searchPaths, boolean forceFlag, TaskListener taskListener) {
		repositories = searchPaths;
		forceUpdate = forceFlag;
		project = p;
		this.taskListener = taskListener;
	}

	/**
	 * @return <code>true</code>
	 */
	@Override
	public boolean isSilent() {
		return true;
	}
	
	/**
	 * Callback after the task has ended
	 */
	@Override
	public void onTaskEnded(int exitCode) {
		// The steps run in order: reset state, create a flow if none exists, then notify the
		// listener, so the listener sees a project that has a flow before the view refreshes.
		resetState();
		if (project.getFlowNavigator().getFlow() == null) {
			project.getFlowNavigator().createFlow();
		} 
		// The listener is optional and may be null.
		if (taskListener != null) {
			taskListener.taskEnded(exitCode);
		}
		refreshView(project.getWorkspace());
	}
	

	@Override
	public String getTaskMessage() {
		return "Updating IP catalog...";
	}

	@Override
	public String getTaskTitle() {
		return CommandId.UPDATE_IP_REPOSITORY.getLabel(true);
	}
	
	/**
	 * The task has only an indeterminate progress.
	 */
	@Override
	public boolean isIndeterminate() { return true; }

	
	@Override
	public void doWork() {
		// The task marks itself busy and registers with the selection model before the repository
		// paths are set and the catalog is updated.
		setBusy(true);
		
		project.getProject().getSelectionModel().addTask(this);
		// forceUpdate comes from the dialog's reload request.
		DesignActions.setIpRepoPathsAndUpdate(project.getProject(), repositories, forceUpdate);
	}
	

	@Override
	public boolean isCancellable() { return true; }
}
