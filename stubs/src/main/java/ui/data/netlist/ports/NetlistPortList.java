package ui.data.netlist.ports;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.signal.PortIterator;

/**
 * Stand-in for the native design database: the netlist port list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetlistPortList extends NativeObject {

  public NetlistPortList(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetlistPortList");
  }

  public PortIterator portIterator() {
    record().list("requests").add(DbObject.key("portIterator"));
    return new PortIterator(record().memberHandle("portIterator"));
  }
}
