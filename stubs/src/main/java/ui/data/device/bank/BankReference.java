package ui.data.device.bank;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the bank reference.
 */
public class BankReference extends NativeObject {

  public BankReference(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BankReference() {
    super(NativeRecord.create("BANK_REFERENCE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
