package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.frmwork.event.FrameworkEvent;

/**
 * Stand-in for the native design database: the design model objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignModel extends NativeObject {

  public DesignModel(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignModel");
  }

  public void fireEvent(FrameworkEvent frameworkEvent) {
    record().list("requests").add(DbObject.key("fireEvent", frameworkEvent));
  }
}
