package ui.data.device.diff;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the diff term adv handle.
 */
public class DiffTermAdvHandle extends NativeObject {

  public DiffTermAdvHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DiffTermAdvHandle() {
    super(NativeRecord.create("DIFF_TERM_ADV_HANDLE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
