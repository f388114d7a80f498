package ui.data.netlist.collections;

import ui.data.ahier.NetIterator;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the net collection objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetCollection extends NativeObject {

  public NetCollection(long handle) {
    super(handle);
  }

  public NetCollection() {
    this(DbObject.create("NetCollection").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetCollection");
  }

  public NetIterator netIterator() {
    record().list("requests").add(DbObject.key("netIterator"));
    return new NetIterator(record().memberHandle("netIterator"));
  }

  public int size() {
    return record().list("items").size();
  }
}
