package ui.data.common.lists;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the int list objects of the database (the values of
 * a list property, in the list "items" of its object). It keeps in Java what the program gives it
 * and answers from that; a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class IntList extends NativeObject {

  public IntList(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IntList");
  }
}
