package ui.data.perf.timing;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the perf timer objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PerfTimer extends NativeObject {

  public PerfTimer(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PerfTimer");
  }

  /** The current time in milliseconds, the start of a step (see Stopwatch). */
  public static long now() {
    return Stopwatch.now();
  }

  /** Logs the time of the step that started at start when it took thresholdSeconds or longer. */
  public static void log(String label, long start, float thresholdSeconds) {
    Stopwatch.logElapsed(label, start, thresholdSeconds);
  }
}
