package ui.data.device.iobank;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the io bank usage.
 */
public class IoBankUsage extends NativeObject {

  public IoBankUsage(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IoBankUsage() {
    super(NativeRecord.create("IO_BANK_USAGE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
