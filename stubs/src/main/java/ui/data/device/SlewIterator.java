package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over the slews that an I/O standard offers.
 * It keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class SlewIterator extends NativeObject {

  public SlewIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SlewIterator() {
    this(DbObject.create("SlewIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SlewIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next slew, moving past it; null at the end. */
  public Device nextSlew() {
    long handle = DbObject.asLong(record().next());
    return (handle == 0) ? null : new Device(handle);
  }
}
