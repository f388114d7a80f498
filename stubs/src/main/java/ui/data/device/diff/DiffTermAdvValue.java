package ui.data.device.diff;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the diff term adv value objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class DiffTermAdvValue extends NativeObject {

  public DiffTermAdvValue(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DiffTermAdvValue() {
    this(DbObject.create("DiffTermAdvValue").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DiffTermAdvValue");
  }
}
