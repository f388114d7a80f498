package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the data rate handle.
 */
public class DataRateHandle extends NativeObject {

  public DataRateHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DataRateHandle() {
    super(NativeRecord.create("DATA_RATE_HANDLE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
