package ui.actions3;

import ui.actions.RunPropertyUpdater;
import ui.data.experiment.Run;
import ui.frmwork.Task;

/**
 * Background task that opens the results of the selected runs that can be opened: one design for
 * each run, named as the project names a run's design.
 */
class ImportResultsTask implements Task
{
	final RunContextMenu owner;

	ImportResultsTask(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public String getTitle()
	{
		return "Open Run";
	}

	@Override
	public String getMessage()
	{
		return "Opening run results...";
	}

	@Override
	public boolean isAvailable()
	{
		return false;
	}

	@Override
	public void execute()
	{
		// Runs that canOpenRun refuses are skipped without a message, so a mixed selection opens
		// only the runs that can be opened.
		for (Run run : owner.getSelectedRuns())
		{
			if (owner.runInfo.canOpenRun(owner.getProject(), run))
			{
				// Each run's design takes the name the project gives that run.
				RunPropertyUpdater.openRunDesign(owner.getProject(), run, null, null, owner.getProject().getRunDesignName(run));
			}
		}
	}

	@Override
	public void setProgress(int progress)
	{
	}

	@Override
	public boolean isIndeterminate()
	{
		// setProgress ignores its value, so the task reports no progress and shows as
		// indeterminate.
		return true;
	}

	@Override
	public boolean isFinished()
	{
		return false;
	}
}
