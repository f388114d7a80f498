package ui.data.netlist;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the netlist utils objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetlistUtils extends NativeObject {

  private static final DbObject STATE = DbObject.create("NetlistUtils");

  public NetlistUtils(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetlistUtils");
  }

  public static List<Object> toNetlistObjects(Object object) {
    STATE.list("requests").add(DbObject.key("toNetlistObjects", object));
    return STATE.list(DbObject.key("toNetlistObjects", object));
  }
}
