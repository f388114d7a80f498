package ui.data.labtools.hbm;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hw hbm objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class HwHbm extends NativeObject {

  public HwHbm(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwHbm() {
    this(DbObject.create("HwHbm").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwHbm");
  }
}
