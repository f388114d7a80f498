package ui.data.common.list;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the string iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class StringIterator extends NativeObject {

  public StringIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "StringIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public String next() {
    return DbObject.asString(record().next());
  }
}
