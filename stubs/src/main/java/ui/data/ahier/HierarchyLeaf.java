package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hierarchy leaf objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierarchyLeaf extends NativeObject {

  public HierarchyLeaf(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierarchyLeaf");
  }

  public Hierarchy getOwner() {
    return new Hierarchy(record().memberHandle("owner"));
  }
}
