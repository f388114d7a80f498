package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the reserved name objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ReservedName extends NativeObject {

  public ReservedName(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ReservedName() {
    this(DbObject.create("ReservedName").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ReservedName");
  }
}
