package ui.data.labtools;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.Device;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hw target objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class HwTarget extends NativeObject implements DataObject {

  public HwTarget(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwTarget() {
    this(DbObject.create("HwTarget").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwTarget");
  }

  public boolean isConnected() {
    return record().getBoolean("connected");
  }

  public int getDeviceCount() {
    return record().getInt("deviceCount");
  }

  public boolean isAvailable() {
    return record().getBoolean("available");
  }

  public HwDeviceIterator deviceIterator() {
    return DeviceData.object(record(), "deviceIterator", HwDeviceIterator::new);
  }

  public boolean isUserCreated() {
    return record().getBoolean("userCreated");
  }

  public void open() {
    record().list("requests").add(DbObject.key("open"));
  }

  public List<Device> getDevices() {
    return DeviceData.objects(record(), "devices", Device::new);
  }
}
