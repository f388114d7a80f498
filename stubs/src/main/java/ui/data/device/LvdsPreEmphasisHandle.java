package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the lvds pre emphasis handle.
 */
public class LvdsPreEmphasisHandle extends NativeObject {

  public LvdsPreEmphasisHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public LvdsPreEmphasisHandle() {
    super(NativeRecord.create("LVDS_PRE_EMPHASIS_HANDLE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
