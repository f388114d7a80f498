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

  /** The next interface of the interfaces that the iterator walks. */
  public SignalInterface nextInterface() {
    return new SignalInterface(DbObject.asLong(record().next()));
  }

  /** The next item, as a bus of signals. */
  public BusSignal next() {
    return new BusSignal(DbObject.asLong(record().next()));
  }

  /** The item at the index (from the start, whatever was walked), as a net of a bus. */
  public ui.data.ahier.HierNet get(int index) {
    java.util.Iterator<Object> items = record().iterator();
    for (int i = 0; i < index && items.hasNext(); i++) {
      items.next();
    }
    return items.hasNext() ? new ui.data.ahier.HierNet(DbObject.asLong(items.next())) : null;
  }
}
