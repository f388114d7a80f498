package ui.data.fed.route;

import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the route set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RouteSet extends NativeObject {

  public RouteSet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RouteSet");
  }

  public List<RouteLink> getLinks() {
    return record().list("links").stream().filter(Long.class::isInstance).map(h -> new RouteLink((Long) h)).collect(Collectors.toList());
  }

  public int size() {
    return record().list("items").size();
  }
}
