package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the element iterable objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ElementIterable extends NativeObject {

  public ElementIterable(long handle) {
    super(handle);
  }

  public ElementIterable(long handle, boolean flag) {
    this(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ElementIterable");
  }
}
