package ui.data.device.collections;

import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.bank.BankReference;

/**
 * Stand-in for the native design database: the bank reference set objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class BankReferenceSet extends NativeObject {

  public BankReferenceSet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BankReferenceSet() {
    this(DbObject.create("BankReferenceSet").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public BankReferenceSet(Collection<BankReference> collection) {
    this(DbObject.create("BankReferenceSet").handle());
    DeviceData.setAll(record(), "items", collection);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BankReferenceSet");
  }

  public void add(BankReference bankReference) {
    DeviceData.add(record(), "items", bankReference);
  }
}
