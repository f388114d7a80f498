package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the device element.
 */
public class DeviceElement extends NativeObject {

  public DeviceElement(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceElement() {
    super(NativeRecord.create("DEVICE_ELEMENT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
