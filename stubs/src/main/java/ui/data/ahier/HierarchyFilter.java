package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hierarchy filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierarchyFilter extends NativeObject {

  public HierarchyFilter(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierarchyFilter");
  }

  public boolean accept(Hierarchy h) {
    record().list("requests").add(DbObject.key("accept", (h == null) ? 0L : h.getHandle()));
    return record().getBoolean(DbObject.key("accept", (h == null) ? 0L : h.getHandle()));
  }
}
