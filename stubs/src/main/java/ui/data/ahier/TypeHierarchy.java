package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.Netlist;

/**
 * Stand-in for the native design database: the type hierarchy objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TypeHierarchy extends NativeObject {

  private static final DbObject STATE = DbObject.create("TypeHierarchy");

  public TypeHierarchy(long handle) {
    super(handle);
  }

  public TypeHierarchy(Netlist netlist) {
    this(DbObject.create("TypeHierarchy").handle());
    record().set("netlist", (netlist == null) ? 0L : netlist.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TypeHierarchy");
  }

  public static String getTypeDescription(int type) {
    return STATE.getString(DbObject.key("typeDescription", type));
  }

  public static String getTypeName(int iType) {
    return STATE.getString(DbObject.key("typeName", iType));
  }
}
