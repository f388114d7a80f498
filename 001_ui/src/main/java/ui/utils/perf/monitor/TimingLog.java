package ui.utils.perf.monitor;

import ui.utils.AppEnvironment;

/**
 * Logs the operations that took longer than they should: each caller takes the time when it
 * starts (Clock.now(), the milliseconds of the system clock), and on its end names the operation, that start and the
 * number of seconds above which the time is worth a line in the log.
 */
public class TimingLog {

	private TimingLog() {
	}

	/** Logs "name: 1.234 s" when more than {@code thresholdSeconds} went by since {@code start}. */
	public static void logElapsed(String name, long start, float thresholdSeconds) {
		// start must be milliseconds from System.currentTimeMillis, the clock this difference is
		// taken against.
		long elapsed = System.currentTimeMillis() - start;
		// Strictly above: with 0.5 s, 500 ms elapsed is not logged and 501 ms is, with three
		// decimals.
		if (elapsed > thresholdSeconds * 1000) {
			AppEnvironment.printLine(name + ": " + String.format("%.3f", elapsed / 1000.0) + " s");
		}
	}
}
