package ui.data.netlist.terminals;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the netlist nodes objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetlistNodes extends NativeObject {

  public NetlistNodes(long handle) {
    super(handle);
  }

  public NetlistNodes() {
    this(DbObject.create("NetlistNodes").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetlistNodes");
  }
}
