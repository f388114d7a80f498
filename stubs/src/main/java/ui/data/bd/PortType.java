package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the port type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class PortType extends NativeObject {

  public static final int RESET = DbObject.constant("PortType.RESET");

  public PortType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PortType() {
    this(DbObject.create("PortType").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PortType");
  }

  public int getId() {
    return record().getInt("id");
  }
}
