package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the diff signal iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DiffSignalIterator extends SignalBitIterator {

  public DiffSignalIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DiffSignalIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public DiffSignal nextBit() {
    return new DiffSignal(DbObject.asLong(record().next()));
  }
}
