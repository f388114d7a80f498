package ui.data.netlist.vectors;

import java.util.ArrayList;
import java.util.stream.Collectors;

import ui.data.ahier.NetInstance;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the net instance vector objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetInstanceVector extends NativeObject {

  public NetInstanceVector(long handle) {
    super(handle);
  }

  public NetInstanceVector() {
    this(DbObject.create("NetInstanceVector").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetInstanceVector");
  }

  public ArrayList<NetInstance> toNetInstanceList() {
    record().list("requests").add(DbObject.key("toNetInstanceList"));
    return new ArrayList<>(record().list("toNetInstanceList").stream().filter(Long.class::isInstance).map(h -> new NetInstance((Long) h)).collect(Collectors.toList()));
  }
}
