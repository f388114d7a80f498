package ui.data.containers;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the java side objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class JavaSide extends NativeObject {

  public JavaSide(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "JavaSide");
  }
}
