package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bus signal iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BusSignalIterator extends NativeObject {

  public BusSignalIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BusSignalIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public BusSignal nextBus() {
    return new BusSignal(DbObject.asLong(record().next()));
  }
}
