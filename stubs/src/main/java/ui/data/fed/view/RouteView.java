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
  /** How the routes are drawn (the engine's route mode). */
  public int routeMode;
  /** The rectangle of the device that is highlighted, and the one that is shown. */
  public java.awt.Rectangle highlightRect;
  public java.awt.Rectangle viewRect;

  public RouteView(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RouteView");
  }
}
