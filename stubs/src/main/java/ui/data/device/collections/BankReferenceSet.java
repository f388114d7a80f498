package ui.data.device.collections;

import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.device.bank.BankReference;

/**
 * Stand-in for the native design database: the bank reference set.
 */
public class BankReferenceSet extends NativeObject {

  public BankReferenceSet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BankReferenceSet() {
    super(NativeRecord.create("BANK_REFERENCE_SET"));
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public BankReferenceSet(Collection<BankReference> collection) {
    super(NativeRecord.create("BANK_REFERENCE_SET"));
    data().setAll("ITEMS", collection);
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public void add(BankReference bankReference) {
    data().addObject("ITEMS", bankReference);
  }
}
