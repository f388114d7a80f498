package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hierarchy block objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierarchyBlock extends NativeObject {

  public HierarchyBlock(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierarchyBlock");
  }

  public Hierarchy getOwner() {
    return new Hierarchy(record().memberHandle("owner"));
  }
}
