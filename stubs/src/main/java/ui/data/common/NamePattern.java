package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the name pattern objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NamePattern extends NativeObject {

  public NamePattern(long handle) {
    super(handle);
  }

  public NamePattern(String name) {
    this(DbObject.create("NamePattern").handle());
    record().set("name", name);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NamePattern");
  }
}
