package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bus port list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BusPortList extends NativeObject {

  public BusPortList(long handle) {
    super(handle);
  }
  /** A new, empty list of bus ports of the database. */
  public BusPortList() {
    this(DbObject.create("BusPortList").handle());
  }


  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BusPortList");
  }

  public void add(BusSignal signal) {
    record().list("items").add((signal == null) ? 0L : signal.getHandle());
  }
}
