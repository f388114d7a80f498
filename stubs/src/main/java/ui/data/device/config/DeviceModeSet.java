package ui.data.device.config;

import java.util.Iterator;
import java.util.Set;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.modes.DeviceMode;

/**
 * Stand-in for the native design database: the device mode set objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceModeSet extends NativeObject {

  public DeviceModeSet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceModeSet() {
    this(DbObject.create("DeviceModeSet").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public DeviceModeSet(Set<DeviceMode> set) {
    this(DbObject.create("DeviceModeSet").handle());
    DeviceData.setAll(record(), "items", set);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceModeSet");
  }

  public Iterator<Object> iterator() {
    return DeviceData.items(record(), "items", Object.class).iterator();
  }

  public void add(String name) {
    DeviceData.add(record(), "items", name);
  }
}
