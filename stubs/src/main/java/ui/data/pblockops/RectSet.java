package ui.data.pblockops;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a set of grid rectangles that a pblock command takes
 * (the list "items" of its object). A native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class RectSet extends NativeObject {

  public RectSet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RectSet");
  }
}
