package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the output impedance handle.
 */
public class OutputImpedanceHandle extends NativeObject {

  public OutputImpedanceHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public OutputImpedanceHandle() {
    super(NativeRecord.create("OUTPUT_IMPEDANCE_HANDLE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
