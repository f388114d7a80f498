package ui.data.device.bank;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the bank objects of the database. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Bank extends NativeObject implements ui.data.prefs.DataItem {

  public Bank(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Bank() {
    this(DbObject.create("Bank").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Bank");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
