package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the equalization handle.
 */
public class EqualizationHandle extends NativeObject {

  public EqualizationHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public EqualizationHandle() {
    super(NativeRecord.create("EQUALIZATION_HANDLE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
