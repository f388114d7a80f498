package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier context objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierContext extends NativeObject {

  public HierContext(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierContext");
  }

  public String getHierarchicalName(Object object) {
    return record().getString(DbObject.key("hierarchicalName", object));
  }

  public Hierarchy resolveHierarchy(Object object) {
    record().list("requests").add(DbObject.key("resolveHierarchy", object));
    return new Hierarchy(record().memberHandle(DbObject.key("resolveHierarchy", object)));
  }
}
