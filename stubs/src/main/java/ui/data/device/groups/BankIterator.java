package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.bank.Bank;

/**
 * Stand-in for the native design database: the bank iterator objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BankIterator extends NativeObject {

  public BankIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BankIterator() {
    this(DbObject.create("BankIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BankIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Bank nextBank() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new Bank(handle);
  }
}
