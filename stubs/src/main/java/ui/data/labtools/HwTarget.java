package ui.data.labtools;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.Device;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw target.
 */
public class HwTarget extends NativeObject {

  public HwTarget(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwTarget() {
    super(NativeRecord.create("HW_TARGET"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isConnected() {
    return data().getBoolean("CONNECTED");
  }

  public int getDeviceCount() {
    return data().getInt("DEVICE_COUNT");
  }

  public boolean isAvailable() {
    return data().getBoolean("AVAILABLE");
  }

  public String deviceIterator() {
    return data().getString("DEVICE_ITERATOR");
  }

  public boolean isUserCreated() {
    return data().getBoolean("USER_CREATED");
  }

  public String open() {
    return data().getString("OPEN");
  }

  public List<Device> getDevices() {
    return data().wrapAll("DEVICES", Device::new);
  }
}
