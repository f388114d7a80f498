/*
 * Background loop that sleeps, then calls the owner's refreshFileSets and marks the pass as
 * started and finished at the owner. Passes are skipped while AppUtils.isGuiReady is true. The
 * sleep adapts to how long each refresh takes, and the loop ends only when interrupted.
 */
package ui.data.design;

import ui.frmwork.BackgroundTask;
import ui.utils.AppUtils;
import ui.utils.Clock;

class PeriodicRefreshWorker extends BackgroundTask
{
    final Design owner;
    long delayMs = 2000;
    PeriodicRefreshWorker(Design _owner, String name)
    {
        super(name);
        owner = _owner;
    }
@Override
	public Object construct()
	{
		while (true)
		{
			try
			{
				Thread.sleep(delayMs);
				if (AppUtils.isGuiReady())
				{
					continue;
				}

				markStarted(this);
				long start = Clock.now();
				owner.refreshFileSets();
				long runTime = Clock.now() - start;
				// Example: from 2000, a 1500 ms pass raises the delay to 4500, and a 4000 ms pass
				// then raises it to 12000. A later 800 ms pass drops it to 2800.
				if (runTime > delayMs / 2)
				{
					delayMs = runTime * 3;
					AppUtils.log("WARNING: HSwingWorker (" + "Refresh Filesets Swing Worker" + ") " +
					             "is taking " + runTime + " ms." +
					             " Increasing delay to " + delayMs + " ms.");
				} else if (delayMs > 10e3 && runTime < 2000)
				{
					delayMs = runTime + 2000;
					AppUtils.log("WARNING: HSwingWorker (" + "Refresh Filesets Swing Worker" + ") " +
					             "is taking " + runTime + " ms." +
					             " Decreasing delay to " + delayMs + " ms.");
				}

				markFinished(this);
			} catch (InterruptedException e)
			{
				return null;
			}
		}
	}

	/** Marks this worker, at its owner, as in the middle of a pass. */
	void markStarted(PeriodicRefreshWorker worker)
	{
		owner.markStarted(worker);
	}

	/** Marks the end of this worker's pass at its owner. */
	void markFinished(PeriodicRefreshWorker worker)
	{
		owner.markFinished(worker);
	}
}
