package ui.data;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the owner refresh listener objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class OwnerRefreshListener extends NativeObject {

  public OwnerRefreshListener(long handle) {
    super(handle);
  }

  public OwnerRefreshListener(Object object) {
    this(DbObject.create("OwnerRefreshListener").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "OwnerRefreshListener");
  }
}
