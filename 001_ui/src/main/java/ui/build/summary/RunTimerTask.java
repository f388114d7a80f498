/*
 * Timer task that refreshes the owner's start and elapsed-time labels while the run has a start
 * time. Once the run is null or has no start time, it stops the owner's status timer and passes
 * null to updateRun.
 */
package ui.build.summary;

import java.time.Duration;
import java.time.Instant;
import java.util.TimerTask;

import ui.core.runs.Run;
import ui.utils.Clock;

class RunTimerTask extends TimerTask
{
	final BuildSummaryPanel owner;
	final Run run;
	RunTimerTask(BuildSummaryPanel owner, Run run)
	{
		super();
		this.owner = owner;
		this.run = run;
	}

	@Override
	public void run()
	{
		if (run == null || run.getStartTime() == null) 
		{
			owner.stopStatusTimer();
			owner.updateRun(null);
	
		} else 
		{
			owner.setStatusText(RunInfoKey.STARTED_TIME, run.getStartLabel());

			// Elapsed time is measured against the wall clock at each tick; a start 90 seconds ago
			// gives 90000 ms to format.
			Duration elapsed = Duration.between(run.getStartTime(), Instant.now());
			owner.setStatusText(RunInfoKey.ELAPSED_TIME, Clock.formatDuration(elapsed.toMillis()));
		}
	}

}
