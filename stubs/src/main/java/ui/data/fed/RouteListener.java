package ui.data.fed;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the route listener objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RouteListener extends NativeObject {

  public RouteListener(long handle) {
    super(handle);
  }

  public RouteListener(Object object) {
    this(DbObject.create("RouteListener").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RouteListener");
  }
}
