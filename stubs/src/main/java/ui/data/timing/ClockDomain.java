package ui.data.timing;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataItem;

/**
 * Stand-in for the native design database: the clock domain objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ClockDomain extends NativeObject implements DataItem {

  public ClockDomain(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClockDomain");
  }

  public String getName() {
    return record().getString("name");
  }
}
