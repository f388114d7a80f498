package ui.data.netlist.sets;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the net set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetSet extends NativeObject {

  public NetSet(long handle) {
    super(handle);
  }

  public NetSet() {
    this(DbObject.create("NetSet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetSet");
  }

  public void add(Object obj) {
    record().list("items").add(obj);
  }
}
