package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the addr region objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddrRegion extends NativeObject implements DataObject {

  public AddrRegion(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrRegion");
  }

  /** The region as the address editor's rows show it: its name. */
  @Override
  public String toString() {
    return getName();
  }
}
