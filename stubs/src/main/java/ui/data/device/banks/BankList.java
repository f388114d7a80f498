package ui.data.device.banks;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the bank list.
 */
public class BankList extends NativeObject {

  public BankList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BankList() {
    super(NativeRecord.create("BANK_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String asList() {
    return data().getString("AS_LIST");
  }

  public String toList() {
    return data().getString("TO_LIST");
  }
}
