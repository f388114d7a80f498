package ui.data.stale;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the stale info objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class StaleInfo extends NativeObject {

  public StaleInfo(long handle) {
    super(handle);
  }

  public StaleInfo() {
    this(DbObject.create("StaleInfo").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "StaleInfo");
  }

  public boolean isNetlistOnly() {
    return record().getBoolean("netlistOnly");
  }

  public boolean isTimingOnly() {
    return record().getBoolean("timingOnly");
  }
}
