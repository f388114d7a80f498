package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the net terminal list objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetTerminalList extends NativeObject {

  public NetTerminalList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public NetTerminalList() {
    this(DbObject.create("NetTerminalList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetTerminalList");
  }

  public void add(Object object) {
    DeviceData.add(record(), "items", object);
  }
}
