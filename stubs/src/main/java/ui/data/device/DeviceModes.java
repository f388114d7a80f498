package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the device modes.
 */
public class DeviceModes extends NativeObject {

  public DeviceModes(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceModes() {
    super(NativeRecord.create("DEVICE_MODES"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
