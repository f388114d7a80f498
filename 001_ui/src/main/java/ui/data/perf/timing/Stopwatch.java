package ui.data.perf.timing;

import java.util.logging.Logger;

/**
 * Times the steps of a command: a step starts at now() and logElapsed logs its time when it took
 * at least the threshold, so that only slow steps show in the log.
 */
public final class Stopwatch {

    private static final Logger logger = Logger.getLogger("ui.perf");

    private Stopwatch() {
    }

    /** The current time in milliseconds, the start of a step. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Logs "label: N.NNN s" when the step that started at start took thresholdSeconds or longer;
     * returns the time it took, in seconds.
     */
    public static double logElapsed(String label, long start, double thresholdSeconds) {
        // Wall-clock milliseconds to seconds: a start 2500 ms ago gives 2.5.
        double seconds = (now() - start) / 1000.0;
        // A threshold of 0 logs every step; the time is returned either way.
        if (seconds >= thresholdSeconds) {
            logger.info(String.format("%s: %.3f s", label, seconds));
        }
        return seconds;
    }
}
