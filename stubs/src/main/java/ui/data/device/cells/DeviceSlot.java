package ui.data.device.cells;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the device slot objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceSlot extends NativeObject {

  public DeviceSlot(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceSlot() {
    this(DbObject.create("DeviceSlot").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceSlot");
  }

  public boolean isFree() {
    return record().getBoolean("free");
  }
}
