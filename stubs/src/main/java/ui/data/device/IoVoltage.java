package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the io voltage.
 */
public class IoVoltage extends NativeObject {

  public IoVoltage(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IoVoltage() {
    super(NativeRecord.create("IO_VOLTAGE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
