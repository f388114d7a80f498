package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the interface mode objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InterfaceMode extends NativeObject {

  public static final int MONITOR = DbObject.constant("InterfaceMode.MONITOR");

  public InterfaceMode(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public InterfaceMode() {
    this(DbObject.create("InterfaceMode").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InterfaceMode");
  }

  public String getID() {
    return record().getString("id");
  }
}
