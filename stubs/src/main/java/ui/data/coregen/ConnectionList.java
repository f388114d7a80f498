package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the connection list objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConnectionList extends NativeObject {

  public ConnectionList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ConnectionList() {
    this(DbObject.create("ConnectionList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConnectionList");
  }

  public ConnectionIterator entries() {
    return DeviceData.object(record(), "entries", ConnectionIterator::new);
  }

  public void delete() {
    DbObject.free(getHandle());
  }

  public String parse(String name) {
    return record().getString(DbObject.key("parse", name));
  }

  public ConnectionIterator connectionIterator() {
    return DeviceData.object(record(), "connectionIterator", ConnectionIterator::new);
  }

  public void removeEntry(String name) {
    DeviceData.remove(record(), "entrys", name);
  }
}
