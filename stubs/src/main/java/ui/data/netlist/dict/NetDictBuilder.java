package ui.data.netlist.dict;

import ui.data.ahier.HierNet;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the net dict builder objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetDictBuilder extends NativeObject {

  public NetDictBuilder(long handle) {
    super(handle);
  }

  public NetDictBuilder() {
    this(DbObject.create("NetDictBuilder").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetDictBuilder");
  }

  public void add(HierNet hn) {
    record().list("items").add((hn == null) ? 0L : hn.getHandle());
  }

  /** The dictionary of the nets added, in order: the handle of a new NetDict (its list "items"). */
  public long build() {
    DbObject dictionary = DbObject.create("NetDict");
    dictionary.list("items").addAll(record().list("items"));
    return dictionary.handle();
  }
}
