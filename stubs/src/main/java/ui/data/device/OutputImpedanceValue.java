package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the output impedance value.
 */
public class OutputImpedanceValue extends NativeObject {

  public OutputImpedanceValue(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public OutputImpedanceValue() {
    super(NativeRecord.create("OUTPUT_IMPEDANCE_VALUE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
