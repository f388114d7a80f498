package ui.data.tclapp;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the tcl app data objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TclAppData extends NativeObject {

  private static final DbObject STATE = DbObject.create("TclAppData");

  public TclAppData(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TclAppData");
  }

  public static String getTclStoreSupportPage() {
    return STATE.getString("tclStoreSupportPage");
  }

  public static boolean hasGitAccess() {
    return STATE.has("gitAccess") ? STATE.getBoolean("gitAccess") || !(STATE.get("gitAccess") instanceof Boolean) : !STATE.list("gitAccess").isEmpty();
  }
}
