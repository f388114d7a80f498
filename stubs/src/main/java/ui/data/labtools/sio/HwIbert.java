package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.Device;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the hw ibert objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class HwIbert extends NativeObject {

  public HwIbert(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwIbert() {
    this(DbObject.create("HwIbert").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwIbert");
  }

  public Device getDevice() {
    return DeviceData.object(record(), "device", Device::new);
  }

  public String getName() {
    return record().getString("name");
  }

  public String getCore() {
    return record().getString("core");
  }

  public String getParent() {
    return record().getString("parent");
  }

  @Override
  public String toString() {
    return getName();
  }
}
