package ui.utils.profiling.timers;

import ui.utils.perf.monitor.TimingLog;

/**
 * Times the steps of loading a device, and logs those that took longer than they should (see
 * {@link TimingLog}).
 */
public class PinProperty {

	private PinProperty() {
	}

	/** Logs the step when more than {@code thresholdSeconds} went by since {@code start}. */
	public static void logElapsed(String name, long start, float thresholdSeconds) {
		// start must be milliseconds of System.currentTimeMillis, as TimingLog measures against
		// that clock.
		TimingLog.logElapsed(name, start, thresholdSeconds);
	}
}
