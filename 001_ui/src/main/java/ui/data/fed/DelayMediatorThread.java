package ui.data.fed;

import ui.frmwork.BackgroundTask;

/**
 * Builds the route engine's delay mediator (the source of the delays of the routed nets); once it
 * is ready, the timer that loads the timing data is started.
 */
class DelayMediatorThread extends BackgroundTask
{
	/**
	 * Cleared only when the constructor finishes, so the field read as set means a worker is still
	 * building the mediator.
	 */
	final RouteApi owner;

	DelayMediatorThread(RouteApi owner, String name)
	{
		super(name);
		this.owner = owner;
	}

	@Override
	public Object construct()
	{
		try
		{
			if (!owner.isDead())
				owner.startDelayMediator();
		}
		finally
		{
			// Cleared even when the build throws, so that RouteListener and TimingInitTimer stop
			// waiting on this worker.
			owner.delayMediatorThread = null;
		}
		// The timer starts only once the mediator reports ready; a failed build leaves timing data
		// unloaded.
		if (!owner.isDead() && owner.isDelayMediatorReady())
			owner.startTimingInitTask();
		return null;
	}
}
