package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the addr space list objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddrSpaceList extends NativeObject {

  public AddrSpaceList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public AddrSpaceList() {
    this(DbObject.create("AddrSpaceList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrSpaceList");
  }

  public void add(Object object) {
    DeviceData.add(record(), "items", object);
  }
}
