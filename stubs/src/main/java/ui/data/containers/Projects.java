package ui.data.containers;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the projects objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Projects extends NativeObject {

  public Projects(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Projects");
  }
}
