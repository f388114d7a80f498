package ui.data.device.diff;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the diff term adv value.
 */
public class DiffTermAdvValue extends NativeObject {

  public DiffTermAdvValue(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DiffTermAdvValue() {
    super(NativeRecord.create("DIFF_TERM_ADV_VALUE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
