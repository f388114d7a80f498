package ui.data.power;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the power view objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PowerView extends NativeObject {

  public PowerView(long handle) {
    super(handle);
  }

  public PowerView(long viewHandle, int viewType) {
    this(DbObject.create("PowerView").handle());
    record().set("viewHandle", viewHandle);
    record().set("viewType", viewType);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PowerView");
  }
}
