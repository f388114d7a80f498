package ui.data.physdb;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.NetlistNet;

/**
 * Stand-in for the native design database: the phys net objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PhysNet extends NativeObject {

  public PhysNet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PhysNet");
  }

  public String getName() {
    return record().getString("name");
  }

  public NetlistNet getNet() {
    return new NetlistNet(record().memberHandle("net"));
  }

  public String getTypeName() {
    return record().getString("typeName");
  }

  public boolean isRouted() {
    return record().getBoolean("routed");
  }
}
