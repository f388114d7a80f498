package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the slew rate.
 */
public class SlewRate extends NativeObject {

  public SlewRate(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SlewRate() {
    super(NativeRecord.create("SLEW_RATE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
