package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.device.bank.Bank;

/**
 * Stand-in for the native design database: the bank iterator.
 */
public class BankIterator extends NativeObject {

  public BankIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BankIterator() {
    super(NativeRecord.create("BANK_ITERATOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public Bank nextBank() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return new Bank(data().getRecords("ITEMS").get(position).handle());
  }
}
