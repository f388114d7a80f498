package ui.data.perf.trace;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the debug log objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DebugLog extends NativeObject {

  private static final DbObject STATE = DbObject.create("DebugLog");

  public DebugLog(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugLog");
  }

  public static void debug(String name) {
    STATE.list("requests").add(DbObject.key("debug", name));
  }

  public static void logElapsed(String name, long now, float value) {
    STATE.list("requests").add(DbObject.key("logElapsed", name, now, value));
  }

  public static long now() {
    STATE.list("requests").add(DbObject.key("now"));
    return STATE.memberHandle("now");
  }
}
