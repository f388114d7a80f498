package ui.data.device.loc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the device loc iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class DeviceLocIterator extends NativeObject {

  public DeviceLocIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceLocIterator() {
    this(DbObject.create("DeviceLocIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceLocIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next location (a device cell) of the list. */
  public ui.data.device.cells.DeviceCell nextLoc() {
    long handle = ui.data.device.DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new ui.data.device.cells.DeviceCell(handle);
  }
}
