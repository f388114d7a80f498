package ui.data.rsb;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the rsb object objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RsbObject extends NativeObject {

  public RsbObject(long handle) {
    super(handle);
  }

  public RsbObject(long objectId, boolean flag) {
    this(objectId);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RsbObject");
  }
}
