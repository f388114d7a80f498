package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the debug edited filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DebugEditedFilter extends NativeObject {

  public DebugEditedFilter(long handle) {
    super(handle);
  }

  public DebugEditedFilter() {
    this(DbObject.create("DebugEditedFilter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugEditedFilter");
  }
}
