package ui.data.signal;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the interface list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InterfaceList extends NativeObject {

  public InterfaceList(long handle) {
    super(handle);
  }

  public InterfaceList() {
    this(DbObject.create("InterfaceList").handle());
  }

  /** A new list of the interfaces given, in their order. */
  public InterfaceList(java.util.Collection<?> ifaces) {
    this(DbObject.create("InterfaceList").handle());
    for (Object iface : ifaces) {
      add(iface);
    }
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InterfaceList");
  }

  public void add(Object iface) {
    record().list("items").add(iface);
  }
}
