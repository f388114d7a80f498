package ui.data.fed;

import ui.frmwork.BackgroundTask;

/**
 * Loads the timing data of the routed design into the route engine (unless timing is disabled
 * for the project).
 */
class TimingDataThread extends BackgroundTask
{
	final RouteApi owner;

	TimingDataThread(RouteApi owner, String name)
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
				owner.initTimingData();
		}
		finally
		{
			// Cleared even if loading throws, so the GUI stops treating timing data as pending.
			owner.timingDataThread = null;
		}
		return null;
	}
}
