package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the data rate value.
 */
public class DataRateValue extends NativeObject {

  public DataRateValue(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DataRateValue() {
    super(NativeRecord.create("DATA_RATE_VALUE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
