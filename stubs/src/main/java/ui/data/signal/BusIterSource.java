package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bus iter source objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BusIterSource extends NativeObject {

  public BusIterSource(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BusIterSource");
  }

  public SignalBusIter getBusIter() {
    return new SignalBusIter(record().createIterator("bus"));
  }
}
