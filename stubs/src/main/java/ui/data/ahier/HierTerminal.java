package ui.data.ahier;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier terminal objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierTerminal extends HierSource {

  public HierTerminal(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierTerminal");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The net that the terminal is on ("net", for a port's terminal its signal's), or null when it is on none. */
  public ui.data.netlist.Net getNet() {
    long signal = record().getHandle("signal");
    long net = (signal != 0) ? DbObject.of(signal).getHandle("net") : record().getHandle("net");
    return (net == 0) ? null : new ui.data.netlist.Net(net);
  }
}
