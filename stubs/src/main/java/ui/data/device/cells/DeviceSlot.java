package ui.data.device.cells;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device slot.
 */
public class DeviceSlot extends NativeObject {

  public DeviceSlot(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceSlot() {
    super(NativeRecord.create("DEVICE_SLOT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isFree() {
    return data().getBoolean("FREE");
  }
}
