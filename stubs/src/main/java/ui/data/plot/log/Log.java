package ui.data.plot.log;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the log objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Log extends NativeObject {

  private static final DbObject STATE = DbObject.create("Log");

  public Log(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Log");
  }

  public static void debug(String name) {
    STATE.list("requests").add(DbObject.key("debug", name));
  }
}
