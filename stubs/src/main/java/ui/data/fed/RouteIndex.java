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
  /** A new index of the routes of the database. */
  public RouteIndex() {
    this(DbObject.create("RouteIndex").handle());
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

  /**
   * The ids of the routes of the editor's indexes: the id that the index keeps for each
   * ("routeId(INDEX)"), else the index itself.
   */
  public java.util.HashSet<Long> toRouteIds(java.util.ArrayList<Integer> indexes) {
    java.util.HashSet<Long> ids = new java.util.HashSet<>();
    for (Integer index : indexes) {
      String key = DbObject.key("routeId", index);
      ids.add(record().has(key) ? record().getLong(key) : index.longValue());
    }
    return ids;
  }
}
