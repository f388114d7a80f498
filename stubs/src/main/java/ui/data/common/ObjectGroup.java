package ui.data.common;

import java.util.List;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the object group objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ObjectGroup extends NativeObject {

  public ObjectGroup(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ObjectGroup");
  }

  public List<Object> getObjects() {
    return record().list("objects");
  }
}
