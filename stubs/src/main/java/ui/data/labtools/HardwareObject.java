package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hardware object objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HardwareObject extends NativeObject {

  public HardwareObject(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HardwareObject() {
    this(DbObject.create("HardwareObject").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HardwareObject");
  }

  /** The object of the design that the hardware object stands for; null when there is none. */
  public ui.data.prefs.DataObject getDataObject() {
    return record().getAs("dataObject", ui.data.prefs.DataObject.class);
  }
}
