package ui.data.device.cells;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the device pin objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DevicePin extends NativeObject {

  public DevicePin(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DevicePin() {
    this(DbObject.create("DevicePin").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DevicePin");
  }
}
