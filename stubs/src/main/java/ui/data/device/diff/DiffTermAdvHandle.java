package ui.data.device.diff;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the diff term adv handle objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class DiffTermAdvHandle extends NativeObject {

  public DiffTermAdvHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DiffTermAdvHandle() {
    this(DbObject.create("DiffTermAdvHandle").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DiffTermAdvHandle");
  }

  public DiffTermAdvValue getValue() {
    return DeviceData.constant(record(), "value", DiffTermAdvValue.class);
  }
}
