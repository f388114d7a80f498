package ui.data.board;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the design item names objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignItemNames extends NativeObject {

  public DesignItemNames(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DesignItemNames() {
    this(DbObject.create("DesignItemNames").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignItemNames");
  }
}
