package ui.data.design;

import ui.TclSession;
import ui.utils.AnimationTimer;
import ui.utils.AppUtils;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;

/**
 * Refreshes the owning design on each tick. State is updated unless a popup or dialog is showing.
 * File and design changes and queued runnables are handled only when the later checks also pass.
 */
class DesignRefreshTimer extends AnimationTimer
{
	final Design owner;

	DesignRefreshTimer(Design _owner, int _millisDelay, boolean repeat,
	                   String name)
	{
		super(_millisDelay, repeat, name);
		owner = _owner;
	}

	@Override
	public void timerActionPerformed()
	{
		// Skip this tick while a popup menu or dialog is showing.
		if (SwingUtils.isPopupMenuVisible() ||
		    CustomOptionPane.isDialogVisible())
		{
			return;
		}

		// Update the design state.
		owner.updateState();

		// Only continue when no background task is active, the Tcl event
		// loop is running and the design is loaded and not busy.
		if (AppUtils.isBackgroundTaskActive() ||
		    AppUtils.isGuiReady() ||
		    !TclSession.getInstance().isTclEventLoopRunning() ||
		    !owner.isLoaded() ||
		    owner.isBusy())
		{
			return;
		}

		// Look for new changes.
		owner.processFileChanges();

		// Process changes in the design.
		owner.processDesignChanges();

		// Run pending tasks.
		if (owner.hasPendingWork())
		{
			// Runs every queued runnable on the timer thread, in list order. This loop does not
			// remove them from the list.
			for(Runnable run:owner.pendingRunnables)
			{
				run.run();
			}
		}
	}
}
