package ui.data.ahier;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier object objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierObject extends HierElement implements ui.data.prefs.DataObject {

  public HierObject(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierObject");
  }

  public String getName() {
    return record().getString("name");
  }
}
