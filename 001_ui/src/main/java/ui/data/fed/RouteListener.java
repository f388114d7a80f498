package ui.data.fed;

import java.util.function.Predicate;

/**
 * Tells the GUI that the route engine still has work pending: its route storage loads, or its
 * delay mediator or timing data are being built. It holds no longer once the engine is disposed.
 */
class RouteListener implements Predicate<Object>
{
	final RouteApi owner;

	RouteListener(RouteApi owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean test(Object ignored)
	{
		// A disposed engine reports no pending work, even while a worker field is still set.
		if (owner.isDead())
			return false;
		// The GUI waits while any of the three workers runs, so each worker must clear its field
		// when done.
		return owner.isRouteStorageInitializing()
				|| owner.loadEngineThread != null
				|| owner.delayMediatorThread != null
				|| owner.timingDataThread != null;
	}
}
