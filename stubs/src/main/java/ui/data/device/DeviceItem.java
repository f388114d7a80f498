package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the device item objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceItem extends NativeObject {

  public DeviceItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceItem() {
    this(DbObject.create("DeviceItem").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceItem");
  }
}
