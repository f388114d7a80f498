package ui.data.stats;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the netlist resource data objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetlistResourceData extends ui.data.common.ResourceData {

  public NetlistResourceData(long handle) {
    super(handle);
  }
  /** The resource data of the netlist for the part: a new object of the database that keeps both. */
  public NetlistResourceData(ui.data.prefs.Netlist netlist, ui.data.device.part.Part part) {
    this(DbObject.create("NetlistResourceData").handle());
    DbObject.at(getHandle(), "NetlistResourceData").set("netlist", netlist);
    DbObject.at(getHandle(), "NetlistResourceData").set("part", part);
  }


  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetlistResourceData");
  }
}
