package ui.data.common.iterators;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the double iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DoubleIterator extends NativeObject {

  public DoubleIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DoubleIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next number of the iteration (a number kept as such, or the text of one). */
  public Double next() {
    Object next = record().next();
    return (next == null) ? null : Double.valueOf(DbObject.asDouble(next));
  }
}
