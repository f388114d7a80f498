package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the controlled value.
 */
public class ControlledValue extends NativeObject {

  public ControlledValue(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ControlledValue() {
    super(NativeRecord.create("CONTROLLED_VALUE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
