package ui.data.fed.view;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the route view objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RouteView extends NativeObject {

  public float brightness;
  public boolean crossingFilterActive;
  public boolean enablePv;
  public boolean highlightChanged;
  public boolean netFilterActive;
  public boolean routesChanged;
  public boolean showGlobalRoutes;
  public boolean showStripRoutes;

  public RouteView(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RouteView");
  }
}
