package ui.utils.diag.perf;

import ui.utils.perf.monitor.TimingLog;

/**
 * Records the time of the operations that took longer than they should (see {@link TimingLog}).
 */
public class Profiler {

	/**
	 * Only static methods; never instantiated.
	 */
	private Profiler() {
	}

	/** Logs the operation when more than {@code thresholdSeconds} went by since {@code start}. */
	public static void logElapsed(String name, long start, float thresholdSeconds) {
		// The start must be taken the way TimingLog measures elapsed time.
		TimingLog.logElapsed(name, start, thresholdSeconds);
	}

	/** Records the operation in the log when more than {@code thresholdSeconds} went by since {@code start}. */
	public static void record(String name, long start, float thresholdSeconds) {
		// The same call as logElapsed.
		TimingLog.logElapsed(name, start, thresholdSeconds);
	}
}
