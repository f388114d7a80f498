package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device part.
 */
public class DevicePart extends NativeObject {

  public DevicePart(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DevicePart() {
    super(NativeRecord.create("DEVICE_PART"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
