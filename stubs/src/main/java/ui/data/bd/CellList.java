package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the cell list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class CellList extends NativeObject {

  public CellList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CellList() {
    this(DbObject.create("CellList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CellList");
  }

  public void add(BlockObject blockObject) {
    DeviceData.add(record(), "items", blockObject);
  }
}
