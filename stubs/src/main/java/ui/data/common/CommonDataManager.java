package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the common data manager objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CommonDataManager extends NativeObject {

  private static final DbObject STATE = DbObject.create("CommonDataManager");

  public CommonDataManager(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CommonDataManager");
  }

  public static boolean isDesignGraphDisabled() {
    return STATE.getBoolean("designGraphDisabled");
  }
}
