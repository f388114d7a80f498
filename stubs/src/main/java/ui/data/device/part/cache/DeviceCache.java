package ui.data.device.part.cache;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the device cache objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceCache extends NativeObject {

  public DeviceCache(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceCache() {
    this(DbObject.create("DeviceCache").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceCache");
  }
}
