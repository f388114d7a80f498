package ui.data.netlist.vectors;

import java.util.ArrayList;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.physdb.NetProxy;

/**
 * Stand-in for the native design database: the net proxy vector objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetProxyVector extends NativeObject {

  public NetProxyVector(long handle) {
    super(handle);
  }

  public NetProxyVector() {
    this(DbObject.create("NetProxyVector").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetProxyVector");
  }

  public ArrayList<NetProxy> toNetProxyList() {
    record().list("requests").add(DbObject.key("toNetProxyList"));
    return new ArrayList<>(record().list("toNetProxyList").stream().filter(Long.class::isInstance).map(h -> new NetProxy((Long) h)).collect(Collectors.toList()));
  }
}
