package ui.data.device.lists;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.cell.DeviceModeperty;

/**
 * Stand-in for the native design database: the device mode list objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceModeList extends NativeObject {

  public DeviceModeList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceModeList() {
    this(DbObject.create("DeviceModeList").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public DeviceModeList(List<DeviceModeperty> list) {
    this(DbObject.create("DeviceModeList").handle());
    DeviceData.setAll(record(), "items", list);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceModeList");
  }

  /** An iterator over the modes of the list, in their order. */
  public java.util.Iterator<DeviceModeperty> modeIterator() {
    return DeviceData.objects(record(), "items", DeviceModeperty::new).iterator();
  }
}
