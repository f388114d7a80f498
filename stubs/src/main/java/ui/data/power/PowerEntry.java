package ui.data.power;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the power entry objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PowerEntry extends NativeObject {

  public PowerEntry(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PowerEntry");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The net of the entry ("net"); null when it is of none. */
  public ui.data.netlist.Net getNet() {
    long net = record().getHandle("net");
    return (net == 0) ? null : new ui.data.netlist.Net(net);
  }
}
