package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the reserved name.
 */
public class ReservedName extends NativeObject {

  public ReservedName(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ReservedName() {
    super(NativeRecord.create("RESERVED_NAME"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
