/*
 * On its first tick, through the listener AnimationTimer adds, it stops itself, refreshes the
 * active window and calls AppEnvironment.setFlagZ(false).
 */
package ui.utils;

import ui.utils.swing.SwingUtils;

class SyncPollTimer extends AnimationTimer
{
	SyncPollTimer(
			int delay,
			boolean start,
			String name)
	{
		super(delay, start, name);
	}

	@Override
	public
	void timerActionPerformed()
	{
		stop();

		SwingUtils.refreshWindow(AppEnvironment.getActiveWindow(), true, false);

		AppEnvironment.setFlagZ(false);
	}
}
