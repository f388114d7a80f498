package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the equalization value.
 */
public class EqualizationValue extends NativeObject {

  public EqualizationValue(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public EqualizationValue() {
    super(NativeRecord.create("EQUALIZATION_VALUE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
