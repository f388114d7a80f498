package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the lab prefs objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class LabPrefs extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("LabPrefs");

  public LabPrefs(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public LabPrefs() {
    this(DbObject.create("LabPrefs").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LabPrefs");
  }

  public static void setShutdown(boolean flag) {
    STATE.set("shutdown", flag);
  }
}
