package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the common cache objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CommonCache extends NativeObject {

  private static final DbObject STATE = DbObject.create("CommonCache");

  public CommonCache(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CommonCache");
  }

  public static void cleanup() {
    STATE.set("cleanup", true);
  }
}
