package ui.data.device.cells;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device pin.
 */
public class DevicePin extends NativeObject {

  public DevicePin(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DevicePin() {
    super(NativeRecord.create("DEVICE_PIN"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
