package ui.data.device.busif;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bus interface objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BusInterface extends NativeObject {

  public BusInterface(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BusInterface() {
    this(DbObject.create("BusInterface").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BusInterface");
  }
}
