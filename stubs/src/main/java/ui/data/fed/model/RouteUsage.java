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
    return record().hasList("node") ? record().list("node").size() : record().getInt("nodeCount");
  }

  public int getPathCount() {
    return record().hasList("path") ? record().list("path").size() : record().getInt("pathCount");
  }

  public int getRerouteCount() {
    return record().hasList("reroute") ? record().list("reroute").size() : record().getInt("rerouteCount");
  }

  public int getWireCount() {
    return record().hasList("wire") ? record().list("wire").size() : record().getInt("wireCount");
  }

  /** The use of the routing by the peers of the object (its member "peerUsage"). */
  public RouteUsage getPeerUsage() {
    return new RouteUsage(record().memberHandle("peerUsage"));
  }

  /** The use of the pins by the object (its member "pinUsage"). */
  public RouteUsage getPinUsage() {
    return new RouteUsage(record().memberHandle("pinUsage"));
  }

  public int getBelCount() {
    return record().getInt("belCount");
  }

  public int getPipCount() {
    return record().getInt("pipCount");
  }

  public int getSiteCount() {
    return record().getInt("siteCount");
  }

  public int getSwitchCount() {
    return record().getInt("switchCount");
  }
}
