package ui.data.floorplan;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the prohibit set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ProhibitSet extends NativeObject {

  public ProhibitSet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ProhibitSet");
  }

  public boolean canProhibit(Object site) {
    return record().getBoolean(DbObject.key("prohibit", site));
  }
}
