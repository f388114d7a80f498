package ui.data.board;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the part interface.
 */
public class PartInterface extends NativeObject {

  public PartInterface(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PartInterface() {
    super(NativeRecord.create("PART_INTERFACE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
