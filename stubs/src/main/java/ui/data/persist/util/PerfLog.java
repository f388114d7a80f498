package ui.data.persist.util;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the perf log objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PerfLog extends NativeObject {

  private static final DbObject STATE = DbObject.create("PerfLog");

  public PerfLog(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PerfLog");
  }

  public static void debug(String name) {
    STATE.list("requests").add(DbObject.key("debug", name));
  }

  public static void logElapsed(String name, long time, float value) {
    STATE.list("requests").add(DbObject.key("logElapsed", name, time, value));
  }

  public static void logTiming(String name, long startTime, float value) {
    STATE.list("requests").add(DbObject.key("logTiming", name, startTime, value));
  }

  public static long now() {
    STATE.list("requests").add(DbObject.key("now"));
    return STATE.memberHandle("now");
  }
}
