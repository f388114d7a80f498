package ui.data.labtools.settings;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the debug settings objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DebugSettings extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("DebugSettings");

  public DebugSettings(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DebugSettings() {
    this(DbObject.create("DebugSettings").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugSettings");
  }

  public static void setShutdown(boolean flag) {
    STATE.set("shutdown", flag);
  }
}
