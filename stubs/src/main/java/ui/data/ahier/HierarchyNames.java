package ui.data.ahier;

import ui.data.containers.DbObject;
import ui.data.netlist.Terminal;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hierarchy names objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierarchyNames extends Terminal implements DataObject {

  private static final DbObject STATE = DbObject.create("HierarchyNames");

  public HierarchyNames(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierarchyNames");
  }

  public static String getDisplayName(PinDirection in) {
    return STATE.getString(DbObject.key("displayName", in));
  }

  public HierNet getNet() {
    return new HierNet(record().memberHandle("net"));
  }
}
