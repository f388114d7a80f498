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

  public List<Object> getConnections() {
    return record().list("connections");
  }

  public boolean isExternal() {
    return record().getBoolean("external");
  }
}
