package ui.data.device.loc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the device loc list objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceLocList extends NativeObject {

  public DeviceLocList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceLocList() {
    this(DbObject.create("DeviceLocList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceLocList");
  }

  /** The locations of the list, in their order. */
  public DeviceLocIterator locIterator() {
    return new DeviceLocIterator(DbObject.iteratorOver(record().list("items")));
  }

  /** Adds the cell's location to the list. */
  public void add(ui.data.device.cells.DeviceCell cell) {
    record().list("items").add(cell.getHandle());
  }

  public int size() {
    return record().list("items").size();
  }
}
