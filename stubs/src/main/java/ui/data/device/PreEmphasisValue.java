package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the pre emphasis value.
 */
public class PreEmphasisValue extends NativeObject {

  public PreEmphasisValue(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PreEmphasisValue() {
    super(NativeRecord.create("PRE_EMPHASIS_VALUE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
