package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the device object objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceObject extends NativeObject {

  public DeviceObject(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceObject() {
    this(DbObject.create("DeviceObject").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceObject");
  }
}
