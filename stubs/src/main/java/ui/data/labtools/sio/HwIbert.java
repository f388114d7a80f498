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
public class HwIbert extends NativeObject implements ui.data.prefs.DataObject {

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

  /** The hardware device that the IBERT core is on. */
  public ui.data.labtools.HwDevice getDevice() {
    return DeviceData.object(record(), "device", ui.data.labtools.HwDevice::new);
  }

  public String getName() {
    return record().getString("name");
  }

  /** The debug core of the IBERT on the device; null when none. */
  public ui.data.labtools.HwCore getCore() {
    return DeviceData.object(record(), "core", ui.data.labtools.HwCore::new);
  }

  /** The hardware device that holds the IBERT (see getDevice). */
  public ui.data.labtools.HwDevice getParent() {
    return getDevice();
  }

  @Override
  public String toString() {
    return getName();
  }
}
