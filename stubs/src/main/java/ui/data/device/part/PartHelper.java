package ui.data.device.part;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the part helper objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartHelper extends NativeObject {

  public PartHelper(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PartHelper() {
    this(DbObject.create("PartHelper").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartHelper");
  }
}
