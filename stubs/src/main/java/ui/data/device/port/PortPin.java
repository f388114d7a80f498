package ui.data.device.port;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the port pin objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class PortPin extends NativeObject implements ui.data.prefs.DataItem {

  public PortPin(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PortPin() {
    this(DbObject.create("PortPin").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PortPin");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
