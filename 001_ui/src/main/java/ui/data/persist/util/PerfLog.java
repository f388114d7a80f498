package ui.data.persist.util;

import java.util.logging.Logger;

/**
 * The log of the performance of the views: how long their work takes. It writes through the Java
 * logger "ui.perf"; the timings of every call are written only when debugEnabled (the system
 * property "ui.perf.debug" is true), the slow ones always.
 */
public final class PerfLog {

  private static final Logger LOGGER = Logger.getLogger("ui.perf");

  /** Whether every timing is written, not only the slow ones. */
  public static boolean debugEnabled = Boolean.getBoolean("ui.perf.debug");

  private PerfLog() {
  }

  /** The time now, in milliseconds, to measure from. */
  public static long now() {
    return System.currentTimeMillis();
  }

  public static void debug(String message) {
    if (debugEnabled) {
      // Debug messages go out at INFO, so they show without lowering the logger's level.
      LOGGER.info(message);
    }
  }

  /** Writes how long the work since start took, when it took more than the seconds given. */
  public static void logElapsed(String name, long start, float seconds) {
    long elapsed = now() - start;
    // Strictly more than the limit: with seconds 0.5, 500 ms is not written but 501 ms is.
    if (elapsed > seconds * 1000 || debugEnabled) {
      LOGGER.info(name + " " + elapsed + " ms");
    }
  }

  /** Writes how long the work since start took, scaled by the factor (1 for milliseconds), when debugging. */
  public static void logTiming(String name, long start, float factor) {
    if (debugEnabled) {
      // With factor 1 the number is the milliseconds themselves; the product is a float, so it
      // prints with a decimal point.
      LOGGER.info(name + " " + ((now() - start) * factor) + " ms");
    }
  }
}
