package ui.data.labtools;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.Device;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the lab tools.
 */
public class LabTools extends NativeObject {

  public LabTools(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public LabTools() {
    super(NativeRecord.create("LAB_TOOLS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isAvailable() {
    return data().getBoolean("AVAILABLE");
  }

  public List<String> getProgrammableDevices() {
    return data().getStrings("PROGRAMMABLE_DEVICES");
  }

  public List<String> getOpenTargets() {
    return data().getStrings("OPEN_TARGETS");
  }

  public void setShutdown(boolean flag) {
    data().set("SHUTDOWN", flag);
  }

  public Device findDevice(String name) {
    // The value that the program set; the arguments do not select it.
    return data().wrap("DEVICE", Device::new);
  }

  public String getCurrentTarget() {
    return data().getString("CURRENT_TARGET");
  }

  public String getTargetRegistry() {
    return data().getString("TARGET_REGISTRY");
  }

  public String toDeviceName(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getString("TO_DEVICE_NAME");
  }

  public String countSerialIo() {
    return data().getString("COUNT_SERIAL_IO");
  }

  public List<String> getAvailableTargets() {
    return data().getStrings("AVAILABLE_TARGETS");
  }
}
