package ui.data.fed.model;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the route usage objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RouteUsage extends NativeObject {

  public RouteUsage(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RouteUsage");
  }

  public int getNodeCount() {
    return record().hasList("Node") ? record().list("Node").size() : record().getInt("NodeCount");
  }

  public int getPathCount() {
    return record().hasList("Path") ? record().list("Path").size() : record().getInt("PathCount");
  }

  public int getRerouteCount() {
    return record().hasList("Reroute") ? record().list("Reroute").size() : record().getInt("RerouteCount");
  }

  public int getWireCount() {
    return record().hasList("Wire") ? record().list("Wire").size() : record().getInt("WireCount");
  }
}
