package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the lvds pre emphasis value.
 */
public class LvdsPreEmphasisValue extends NativeObject {

  public LvdsPreEmphasisValue(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public LvdsPreEmphasisValue() {
    super(NativeRecord.create("LVDS_PRE_EMPHASIS_VALUE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
