package ui.data.device.io;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the iobank objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class IOBank extends NativeObject implements DataObject {

  public IOBank(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IOBank() {
    this(DbObject.create("IOBank").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IOBank");
  }

  public String getTypeName() {
    return record().getString("typeName");
  }

  public int getId() {
    return record().getInt("id");
  }

  public String getDescription() {
    return record().getString("description");
  }
}
