package ui.data.netlist.model;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the netlist data objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetlistData extends NativeObject {

  public NetlistData(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetlistData");
  }

  /** The signal tree of the netlist's signals (over its signal manager). */
  public ui.data.signal.SignalTree getSigTree() {
    return new ui.data.prefs.Netlist(getHandle()).getSignalManager();
  }
}
