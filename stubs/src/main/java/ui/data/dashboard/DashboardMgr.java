package ui.data.dashboard;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the dashboard mgr objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DashboardMgr extends NativeObject {

  public DashboardMgr(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DashboardMgr");
  }

  /** The dashboard of the project (its member "dashboard"). */
  public Dashboard getDashboard() {
    return new Dashboard(record().memberHandle("dashboard"));
  }

  public Dashboard getDashboardModel() {
    return getDashboard();
  }
}
