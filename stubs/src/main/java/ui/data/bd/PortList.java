package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the port list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class PortList extends NativeObject {

  public PortList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PortList() {
    this(DbObject.create("PortList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PortList");
  }

  public void add(Object object) {
    DeviceData.add(record(), "items", object);
  }
}
