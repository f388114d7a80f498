package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the object hierarchy objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ObjectHierarchy extends NativeObject {

  public ObjectHierarchy(long handle) {
    super(handle);
  }

  public ObjectHierarchy() {
    this(DbObject.create("ObjectHierarchy").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ObjectHierarchy");
  }

  public int size() {
    record().list("requests").add(DbObject.key("size"));
    return record().getInt("size");
  }
}
