package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the clock network filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ClockNetworkFilter extends NativeObject {

  public ClockNetworkFilter(long handle) {
    super(handle);
  }

  public ClockNetworkFilter() {
    this(DbObject.create("ClockNetworkFilter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClockNetworkFilter");
  }
}
