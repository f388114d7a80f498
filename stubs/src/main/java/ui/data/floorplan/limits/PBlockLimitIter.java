package ui.data.floorplan.limits;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pblock limit iter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PBlockLimitIter extends NativeObject {

  public PBlockLimitIter(long handle) {
    super(handle);
  }

  public PBlockLimitIter(long handle, Object object) {
    // The native object is the one at the handle; the owner is the collection it belongs to.
    this(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PBlockLimitIter");
  }
}
