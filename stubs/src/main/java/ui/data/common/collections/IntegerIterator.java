package ui.data.common.collections;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the integer iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IntegerIterator extends NativeObject {

  public IntegerIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IntegerIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public int next() {
    return DbObject.asInt(record().next());
  }
}
