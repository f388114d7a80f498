package ui.data.device.bank;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bank reference objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BankReference extends NativeObject {

  public BankReference(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BankReference() {
    this(DbObject.create("BankReference").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BankReference");
  }
}
