package ui.data.device.iter;

import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the device object set objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceObjectSet extends NativeObject {

  public DeviceObjectSet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceObjectSet() {
    this(DbObject.create("DeviceObjectSet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceObjectSet");
  }

  public Iterator<Object> objectIterator() {
    return DeviceData.items(record(), "objectIterator", Object.class).iterator();
  }
}
