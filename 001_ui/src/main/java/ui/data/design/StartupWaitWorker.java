package ui.data.design;

import ui.PlanAhead;
import ui.frmwork.BackgroundTask;
import ui.utils.AnimationTimer;
import ui.utils.AppUtils;

class StartupWaitWorker extends BackgroundTask
{
    final Design owner;
    StartupWaitWorker(Design _owner, String name)
    {
        super(name);
        owner = _owner;
    }
@Override
	public Object construct()
	{
		// Exits on shutdown, finish, interrupt or the startup condition. Every exit clears
		// owner.startupWaitWorker.
		while (true)
		{
			// Poll every five seconds until the startup condition is met
			// or the application shuts down.

			try
			{
				Thread.sleep(5000);
				Thread.yield();
				if (AppUtils.isShutdown() ||
				    PlanAhead.getInstance().isFinished())
				{
					break;
				}

				if (AnimationTimer.isDisableAllTimers())
				{
					continue;
				}

				// Stops once startup has elapsed or is pending. Otherwise it checks again after
				// the next five-second sleep.
				markStarted(this);
				if (owner.startupElapsed > 0 || owner.isStartupPending())
				{
					owner.startupWaitWorker = null;
					markFinished(this);
					break;
				}

				markFinished(this);
			} catch (InterruptedException ignored)
			{
				markFinished(this);
				break;
			}
		}

		owner.startupWaitWorker = null;
		return null;
	}

	/** Marks this worker, at its owner, as in the middle of a pass. */
	void markStarted(StartupWaitWorker worker)
	{
		owner.markStarted(worker);
	}

	/** Marks the end of this worker's pass at its owner. */
	void markFinished(StartupWaitWorker worker)
	{
		owner.markFinished(worker);
	}
}
