package ui.utils.perf.log;

import ui.utils.perf.monitor.TimingLog;

/**
 * Logs the run time of the operations that took longer than they should (see {@link TimingLog}).
 */
public class RunTimeLogger {

	private RunTimeLogger() {
	}

	/** Logs the operation when more than {@code thresholdSeconds} went by since {@code start}. */
	public static void logElapsed(String name, long start, float thresholdSeconds) {
		// start must be milliseconds of System.currentTimeMillis, as TimingLog measures against
		// that clock.
		TimingLog.logElapsed(name, start, thresholdSeconds);
	}
}
