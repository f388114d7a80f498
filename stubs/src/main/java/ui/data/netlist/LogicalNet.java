package ui.data.netlist;

import ui.data.ahier.HierBase;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.BlockDesign;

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

  public BlockDesign resolve(HierBase netlist) {
    record().list("requests").add(DbObject.key("resolve", (netlist == null) ? 0L : netlist.getHandle()));
    return record().getAs(DbObject.key("resolve", (netlist == null) ? 0L : netlist.getHandle()), BlockDesign.class);
  }
}
