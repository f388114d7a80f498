package ui.data.fed;

import ui.utils.AnimationTimer;

/**
 * Waits, on each tick, until the route engine can load its timing data (its route storage is
 * set up and no worker runs), then starts the worker that loads it and stops. It stops as well
 * once the engine is disposed.
 */
class TimingInitTimer extends AnimationTimer
{
	final RouteApi owner;

	TimingInitTimer(RouteApi owner, int millisDelay, boolean start, boolean repeats, String name)
	{
		super(millisDelay, start, repeats, name);
		this.owner = owner;
	}

	@Override
	public void timerActionPerformed()
	{
		if (owner.isDead())
		{
			stop();
			return;
		}
		// Any storage load or running worker means this tick does nothing, and the next tick tries
		// again.
		if (owner.isRouteStorageInitializing() || owner.loadEngineThread != null
				|| owner.delayMediatorThread != null || owner.timingDataThread != null)
			return;
		// Stopped before the worker starts, so a later tick cannot start a second one.
		stop();
		// The owner's reference is cleared only while it still points at this timer; a newer timer
		// put in its place is kept.
		if (owner.timingTask == this)
			owner.timingTask = null;
		owner.startTimingDataThread();
	}
}
