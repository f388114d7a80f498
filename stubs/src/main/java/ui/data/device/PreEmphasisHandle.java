package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the pre emphasis handle.
 */
public class PreEmphasisHandle extends NativeObject {

  public PreEmphasisHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PreEmphasisHandle() {
    super(NativeRecord.create("PRE_EMPHASIS_HANDLE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
