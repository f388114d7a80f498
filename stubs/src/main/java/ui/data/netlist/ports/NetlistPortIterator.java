package ui.data.netlist.ports;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.signal.Port;

/**
 * Stand-in for the native design database: the netlist port iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetlistPortIterator extends NativeObject {

  public NetlistPortIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetlistPortIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Port nextPort() {
    return new Port(DbObject.asLong(record().next()));
  }
}
