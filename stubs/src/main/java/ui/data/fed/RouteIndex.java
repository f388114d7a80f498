package ui.data.fed;

import java.util.Collection;

import ui.data.ahier.HierNet;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the route index objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RouteIndex extends NativeObject {

  public RouteIndex(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RouteIndex");
  }

  public int getFedIndex(int index) {
    return record().getInt(DbObject.key("fedIndex", index));
  }

  public boolean routeNet(HierNet nets, Collection nets2) {
    record().list("requests").add(DbObject.key("routeNet", (nets == null) ? 0L : nets.getHandle(), nets2));
    return record().getBoolean(DbObject.key("routeNet", (nets == null) ? 0L : nets.getHandle(), nets2));
  }
}
