package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device set.
 */
public class DeviceSet extends NativeObject {

  public DeviceSet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceSet() {
    super(NativeRecord.create("DEVICE_SET"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
