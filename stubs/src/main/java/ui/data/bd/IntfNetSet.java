package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the intf net set objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IntfNetSet extends NativeObject {

  public IntfNetSet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IntfNetSet() {
    this(DbObject.create("IntfNetSet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IntfNetSet");
  }

  public void add(Bus bus) {
    DeviceData.add(record(), "items", bus);
  }
}
