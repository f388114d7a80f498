package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier source objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierSource extends NativeObject {

  public HierSource(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierSource");
  }

  public String getHierName(boolean flag) {
    return record().getString(DbObject.key("HierName", flag));
  }

  public void getSourceLocation() {
    record().set("getSourceLocation", true);
  }
}
