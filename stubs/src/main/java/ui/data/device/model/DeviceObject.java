package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device object.
 */
public class DeviceObject extends NativeObject {

  public DeviceObject(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceObject() {
    super(NativeRecord.create("DEVICE_OBJECT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
