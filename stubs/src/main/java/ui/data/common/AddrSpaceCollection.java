package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a collection that a floorplan query fills with the
 * rectangles of the grid that it finds (the list "items" of its object). A native object is a
 * DbObject behind a handle of NativeObjectTable.
 */
public class AddrSpaceCollection extends NativeObject {

  public AddrSpaceCollection(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrSpaceCollection");
  }
}
