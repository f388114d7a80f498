package ui.data.xgd.log;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the xgd log objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class XgdLog extends NativeObject {

  private static final DbObject STATE = DbObject.create("XgdLog");

  public XgdLog(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "XgdLog");
  }

  public static void debug(String absolutePathNormalized) {
    STATE.list("requests").add(DbObject.key("debug", absolutePathNormalized));
  }

  public static void logElapsed(String name, long start, float value) {
    STATE.list("requests").add(DbObject.key("logElapsed", name, start, value));
  }

  public static long now() {
    STATE.list("requests").add(DbObject.key("now"));
    return STATE.memberHandle("now");
  }
}
