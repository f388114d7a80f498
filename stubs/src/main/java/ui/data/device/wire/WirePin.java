package ui.data.device.wire;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the wire pin objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class WirePin extends NativeObject implements ui.data.prefs.DataItem {

  public WirePin(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public WirePin() {
    this(DbObject.create("WirePin").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "WirePin");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
