package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier object list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierObjectList extends NativeObject {

  public HierObjectList(long handle) {
    super(handle);
  }

  public HierObjectList() {
    this(DbObject.create("HierObjectList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierObjectList");
  }

  public HierObjectIterator iterator() {
    return new HierObjectIterator(record().createIterator("items"));
  }
}
