package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the interface facet objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InterfaceFacet extends NativeObject {

  public InterfaceFacet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public InterfaceFacet() {
    this(DbObject.create("InterfaceFacet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InterfaceFacet");
  }
}
