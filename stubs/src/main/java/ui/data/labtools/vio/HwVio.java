package ui.data.labtools.vio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hw vio objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class HwVio extends NativeObject {

  public HwVio(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwVio() {
    this(DbObject.create("HwVio").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwVio");
  }
}
