package ui.data.common.list;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the object list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ObjectList extends NativeObject {

  public ObjectList(long handle) {
    super(handle);
  }

  public ObjectList() {
    this(DbObject.create("ObjectList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ObjectList");
  }
}
