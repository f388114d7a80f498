package ui.data.perf.timing;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the perf timer objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PerfTimer extends NativeObject {

  private static final DbObject STATE = DbObject.create("PerfTimer");

  public PerfTimer(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PerfTimer");
  }

  public static long now() {
    STATE.list("requests").add(DbObject.key("now"));
    return STATE.memberHandle("now");
  }
}
