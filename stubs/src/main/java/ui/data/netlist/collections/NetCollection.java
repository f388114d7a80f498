package ui.data.netlist.collections;

import ui.data.ahier.HierNet;
import ui.data.ahier.NetIterator;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a collection of nets that a search or a command fills
 * (the handles of its list "items", each net once). It keeps in Java what the program gives it and
 * answers from that; a native object is a DbObject behind a handle of NativeObjectTable.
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

  /** Adds the net once. */
  public void add(HierNet net) {
    if (net != null && !record().list("items").contains(net.getHandle())) {
      record().list("items").add(net.getHandle());
    }
  }

  public boolean contains(HierNet net) {
    return net != null && record().list("items").contains(net.getHandle());
  }

  /** The nets, in the order they were added, as a new iterator. */
  public NetIterator netIterator() {
    return new NetIterator(record().createIterator("items"));
  }

  public int size() {
    return record().list("items").size();
  }

  public void clear() {
    record().list("items").clear();
  }
}
