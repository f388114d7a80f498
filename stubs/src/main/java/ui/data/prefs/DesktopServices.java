package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the desktop services objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesktopServices extends NativeObject {

  private static final DbObject STATE = DbObject.create("DesktopServices");

  public DesktopServices(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesktopServices");
  }

  public static AppContext2 getInstance() {
    return new AppContext2(STATE.memberHandle("instance"));
  }
}
