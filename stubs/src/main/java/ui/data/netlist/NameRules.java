package ui.data.netlist;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the name rules objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NameRules extends NativeObject {

  private static final DbObject STATE = DbObject.create("NameRules");

  public NameRules(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NameRules");
  }

  public static String checkName(String name) {
    STATE.list("requests").add(DbObject.key("checkName", name));
    return STATE.getString(DbObject.key("checkName", name));
  }
}
