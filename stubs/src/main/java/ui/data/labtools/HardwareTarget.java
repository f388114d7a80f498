package ui.data.labtools;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.Device;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hardware target.
 */
public class HardwareTarget extends NativeObject {

  public HardwareTarget(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HardwareTarget() {
    super(NativeRecord.create("HARDWARE_TARGET"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int getDeviceCount() {
    return data().getInt("DEVICE_COUNT");
  }

  public List<Device> getDevices() {
    return data().wrapAll("DEVICES", Device::new);
  }
}
