package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the interface port objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InterfacePort extends NativeObject {

  public InterfacePort(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public InterfacePort() {
    this(DbObject.create("InterfacePort").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InterfacePort");
  }

  /** The code of the port's direction (see PortDirection.fromCode). */
  public int getDirectionCode() {
    return record().getInt("directionCode");
  }
}
