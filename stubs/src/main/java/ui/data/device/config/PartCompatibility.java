package ui.data.device.config;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the part compatibility.
 */
public class PartCompatibility extends NativeObject {

  public PartCompatibility(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PartCompatibility() {
    super(NativeRecord.create("PART_COMPATIBILITY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
