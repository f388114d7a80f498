package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the port iterator objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PortIterator extends NativeObject {

  public PortIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PortIterator() {
    this(DbObject.create("PortIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PortIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next channel, moving past it; null at the end. */
  public DebugChannel next() {
    long handle = DbObject.asLong(record().next());
    return (handle == 0) ? null : new DebugChannel(handle);
  }
}
