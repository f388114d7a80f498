package ui.data.device.routing;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the route node objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RouteNode extends NativeObject {

  public RouteNode(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public RouteNode() {
    this(DbObject.create("RouteNode").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RouteNode");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
