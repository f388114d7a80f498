package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hardware object.
 */
public class HardwareObject extends NativeObject {

  public HardwareObject(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HardwareObject() {
    super(NativeRecord.create("HARDWARE_OBJECT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
