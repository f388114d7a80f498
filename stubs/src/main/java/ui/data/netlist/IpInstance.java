package ui.data.netlist;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the ip instance objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IpInstance extends NativeObject {

  public IpInstance(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpInstance");
  }

  public String getRefName() {
    return record().getString("refName");
  }

  /** The definition of the IP that the instance is of (its member "ipDefinition"). */
  public ui.data.design.IpDefinition getIpDefinition() {
    return new ui.data.design.IpDefinition(record().memberHandle("ipDefinition"));
  }
}
