package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device specs.
 */
public class DeviceSpecs extends NativeObject {

  public DeviceSpecs(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceSpecs() {
    super(NativeRecord.create("DEVICE_SPECS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
