package ui.data.addr;

import java.util.List;

import ui.data.containers.DbObject;
import ui.data.design.AddrRegion;

/**
 * Stand-in for the native design database: the address group objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddressGroup extends AddrRegion {

  public AddressGroup(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddressGroup");
  }

  /** The connections (address assignments) of the network (its list "connections": connections or their handles). */
  public List<Connection2> getConnections() {
    List<Connection2> connections = new java.util.ArrayList<>();
    for (Object item : record().list("connections")) {
      connections.add((item instanceof Connection2) ? (Connection2) item : new Connection2(DbObject.asLong(item)));
    }
    return connections;
  }

  public boolean isExternal() {
    return record().getBoolean("external");
  }

  /** The address space of the network ("addressSpace"); null for none. */
  public ui.data.design.AddrSpace getAddressSpace() {
    long space = record().getHandle("addressSpace");
    return (space != 0) ? new ui.data.design.AddrSpace(space) : null;
  }
}
