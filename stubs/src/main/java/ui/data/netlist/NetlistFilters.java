package ui.data.netlist;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the netlist filters objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetlistFilters extends NativeObject {

  private static final DbObject STATE = DbObject.create("NetlistFilters");

  public NetlistFilters(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetlistFilters");
  }

  public static List<Object> applyFilter(List<Object> list, NetlistFilter filter) {
    STATE.list("requests").add(DbObject.key("applyFilter", list, (filter == null) ? 0L : filter.getHandle()));
    return STATE.list(DbObject.key("applyFilter", list, (filter == null) ? 0L : filter.getHandle()));
  }
}
