package ui.data.netlist.util;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the placement options objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PlacementOptions extends NativeObject {

  public PlacementOptions(long handle) {
    super(handle);
  }

  public PlacementOptions() {
    this(DbObject.create("PlacementOptions").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlacementOptions");
  }
}
