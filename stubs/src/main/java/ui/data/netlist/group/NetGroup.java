package ui.data.netlist.group;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the net group objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetGroup extends NativeObject {

  public NetGroup(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetGroup");
  }

  /** The cell that the group is made for ("cellRef": a cell, or the handle of one); null for the top. */
  public ui.data.prefs.Cell getCellRef() {
    Object ref = record().get("cellRef");
    if (ref instanceof ui.data.prefs.Cell || ref == null) {
      return (ui.data.prefs.Cell) ref;
    }
    long handle = DbObject.asLong(ref);
    return (handle == 0) ? null : new ui.data.prefs.Cell(handle);
  }

  /** The nets of the group (its list "nets"). */
  public java.util.List<ui.data.netlist.Net> getNets() {
    java.util.List<ui.data.netlist.Net> nets = new java.util.ArrayList<>();
    for (Object net : record().list("nets")) {
      nets.add(new ui.data.netlist.Net(DbObject.asLong(net)));
    }
    return nets;
  }
}
