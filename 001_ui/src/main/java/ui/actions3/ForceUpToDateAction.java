/*
 * Background task that walks the owner's current selection and resolves each entry to a run. It
 * forces each stale run that is not running up to date through RunPropertyUpdater. Then it asks
 * the project's run status monitor to refresh, and when the task finishes it refreshes the runs
 * view.
 */
package ui.actions3;

import ui.data.prefs.DataObject;
import ui.data.common.TaskStatus;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.Run;
import ui.actions.RunPropertyUpdater;
import ui.views.workspace.DialogOwner;
import ui.frmwork.BackgroundTask;

class ForceUpToDateAction extends BackgroundTask
{
	final RunContextMenu owner;

	ForceUpToDateAction(RunContextMenu owner, DialogOwner dialogOwner)
	{
		super(dialogOwner);
		this.owner = owner;
	}

	@Override
	public String getTitle()
	{
		return "Force Up-to-Date";
	}

	@Override
	public String getMessage()
	{
		return "Setting runs up-to-date...";
	}

	@Override
	public void execute()
	{
		super.execute();
		for (DataObject dataObject : this.owner.getSelection()) {
			Run cfgRun = null;
			// An ExperimentRun contributes its run only when it has one; a plain Run is used
			// directly; any other selected object is ignored.
			if ((dataObject instanceof ExperimentRun))
			{
				if (((ExperimentRun)dataObject).hasRun())
				{
					cfgRun = ((ExperimentRun)dataObject).getRun();
				}
			}
			else if ((dataObject instanceof Run))
			{
				cfgRun = (Run)dataObject;
			}
			// Runs that are running, or not stale, are left untouched.
			if ((cfgRun != null) && (!cfgRun.isRunning()) && (cfgRun.isStale())) {
				RunPropertyUpdater.forceUpToDate(this.owner.getProject(), cfgRun);
			}
		}
		TaskStatus resultFuture = new TaskStatus("Updating run status ...");
		this.owner.mainWindow.getProject().getRunManager().getStatusMonitor().refresh();
	}

	@Override
	public void finished(int status)
	{
		// The parent's finished handling runs first, then the runs view is refreshed.
		super.finished(status);
		this.owner.mainWindow.getViewManager().getRunsView().refresh();
	}
}
