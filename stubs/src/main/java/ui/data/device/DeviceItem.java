package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the device item.
 */
public class DeviceItem extends NativeObject {

  public DeviceItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceItem() {
    super(NativeRecord.create("DEVICE_ITEM"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
