package ui.data.netlist;

import ui.data.ahier.HierNet;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the netlist net objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetlistNet extends HierNet {

  public NetlistNet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetlistNet");
  }
}
