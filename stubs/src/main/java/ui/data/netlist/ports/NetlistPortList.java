package ui.data.netlist.ports;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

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

  /** The ports of the list (its list "ports"), as a new iterator. */
  public NetlistPortIterator portIterator() {
    return new NetlistPortIterator(record().createIterator("ports"));
  }
}
