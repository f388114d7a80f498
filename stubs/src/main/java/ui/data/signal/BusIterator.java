package ui.data.signal;

import ui.data.ahier.HierBus;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bus iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BusIterator extends NativeObject {

  public BusIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BusIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public HierBus nextBus() {
    return new HierBus(DbObject.asLong(record().next()));
  }
}
