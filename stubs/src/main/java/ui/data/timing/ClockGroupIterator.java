package ui.data.timing;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the clock group iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ClockGroupIterator extends NativeObject {

  public ClockGroupIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClockGroupIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next group; null past the last. */
  public ClockGroup nextGroup() {
    return record().hasNext() ? new ClockGroup(DbObject.asLong(record().next())) : null;
  }
}
