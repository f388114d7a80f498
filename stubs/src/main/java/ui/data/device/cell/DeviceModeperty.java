package ui.data.device.cell;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device modeperty.
 */
public class DeviceModeperty extends NativeObject {

  public DeviceModeperty(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceModeperty() {
    super(NativeRecord.create("DEVICE_MODEPERTY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
