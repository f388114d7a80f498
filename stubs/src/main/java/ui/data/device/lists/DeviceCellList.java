package ui.data.device.lists;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the device cell list objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceCellList extends NativeObject implements Iterable<ui.data.device.cells.DeviceCell> {

  public DeviceCellList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceCellList() {
    this(DbObject.create("DeviceCellList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceCellList");
  }

  /** The cells of the list (its "items"), in their order. */
  @Override
  public java.util.Iterator<ui.data.device.cells.DeviceCell> iterator() {
    return ui.data.device.DeviceData.objects(record(), "items", ui.data.device.cells.DeviceCell::new).iterator();
  }
}
