package ui.data.device.part;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the part helper.
 */
public class PartHelper extends NativeObject {

  public PartHelper(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PartHelper() {
    super(NativeRecord.create("PART_HELPER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
