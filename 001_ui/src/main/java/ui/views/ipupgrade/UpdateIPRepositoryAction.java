package ui.views.ipupgrade;

import java.util.ArrayList;

import ui.compatibility.popup.UpdateIpCatalogDialog;
import ui.boards.widgets.TaskRunner;
import ui.data.common.collections.StringList;
import ui.frmwork.TaskListener;
import ui.views.ProjectView;

/**
 * Updates the IP Repository Catalog with the search paths
 * selected by the user. 
 * 
 *
 */
public class UpdateIPRepositoryAction extends ProjectCommand {
	
	/*
	 * The listener to call when the update task has ended.
	 */
	TaskListener taskListener;
	
	/**
	 * Creates an update IP Repository action for the given view.
	 * @param view
	 */
	public UpdateIPRepositoryAction(ProjectView view) {
		super(view);
	}
	
	/**
	 * The listener may be null, and the one-argument constructor leaves it null.
	 */
	public UpdateIPRepositoryAction(ProjectView view, TaskListener taskListener) {
		super(view);
		this.taskListener = taskListener;
	}

	/**
	 * Can run if there are any repositories defined.
	 */
	@Override
	public boolean canRun() {
		// Without repositories there is nothing to update.
		return project.hasRepositories();
	}
	
	/**
	 * Enabled only if there are any repositories defined,
	 * and the project holder is empty or has updates
	 */
	@Override
	public boolean isEnabled() {
		// This also requires the project holder to be empty or to have updates, whereas canRun
		// checks only for repositories.
		return (project.hasRepositories() && 
					(view.getProjectHolder().isEmpty() ||
							(view.getProjectHolder().hasUpdates()))
		);
	}

	@Override
	public void run() {
		StringList searchPaths;
		
		// present a dialog to enter the search paths
		@SuppressWarnings("unchecked")
		ArrayList<String> repositories = project.getIPMgr().listRepositories(false);
		UpdateIpCatalogDialog dialog = new UpdateIpCatalogDialog(view, repositories);
		dialog.showDialog();
		
		// Cancelling the dialog starts no task.
		if (! dialog.isOK()) { return; }
		
		searchPaths = dialog.getSearchPaths();
		boolean forceUpdate = dialog.isReloadRequested();
		// update
		UpdateIPCatalogTask t = new UpdateIPCatalogTask(view, searchPaths, forceUpdate, taskListener);
		TaskRunner tr = new TaskRunner(view.getWindow(), t);
		tr.startTask();
	}

	@Override
	public String getActionId() {
		return "UpdateIPRepository"; //$NON-NLS-1$
	}
}
