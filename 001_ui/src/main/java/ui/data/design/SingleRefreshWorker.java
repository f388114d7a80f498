package ui.data.design;

import ui.PlanAhead;
import ui.frmwork.BackgroundTask;
import ui.utils.AnimationTimer;
import ui.utils.AppUtils;

class SingleRefreshWorker extends BackgroundTask
{
    final Design owner;
    SingleRefreshWorker(Design _owner, String name)
    {
        super(name);
        owner = _owner;
    }
@Override
	public Object construct()
	{

		// Once the application is shut down or finished, or all timers are disabled, the refresh
		// is skipped and the task is never marked.
		if (!AppUtils.isShutdown() &&
		    !PlanAhead.getInstance().isFinished() &&
		    !AnimationTimer.isDisableAllTimers())
		{
			markStarted(this);
			owner.refreshSingle();
			markFinished(this);
		}

		return null;
	}

	/** Marks this worker, at its owner, as in the middle of a pass. */
	void markStarted(SingleRefreshWorker worker)
	{
		owner.markStarted(worker);
	}

	/** Marks the end of this worker's pass at its owner. */
	void markFinished(SingleRefreshWorker worker)
	{
		owner.markFinished(worker);
	}
}
