package ui.data.place;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the placement settings objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PlacementSettings extends NativeObject {

  public PlacementSettings(long handle) {
    super(handle);
  }

  public PlacementSettings() {
    this(DbObject.create("PlacementSettings").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlacementSettings");
  }
}
