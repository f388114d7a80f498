package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the control handle.
 */
public class ControlHandle extends NativeObject {

  public ControlHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ControlHandle() {
    super(NativeRecord.create("CONTROL_HANDLE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
