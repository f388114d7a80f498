package ui.data.netlist;

import ui.data.ahier.HierBase;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the logical net objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LogicalNet extends NativeObject {

  public LogicalNet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LogicalNet");
  }

  /**
   * The net of the netlist that the logical net stands for: the one kept under
   * "resolved(NETLIST)", else the net of the same handle.
   */
  public ui.data.ahier.HierNet resolve(HierBase netlist) {
    long resolved = record().getHandle(DbObject.key("resolved", (netlist == null) ? 0L : netlist.getHandle()));
    return new ui.data.ahier.HierNet((resolved != 0) ? resolved : getHandle());
  }
}
