package ui.data.common;

import java.util.Collection;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the handle utils objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HandleUtils extends NativeObject {

  private static final DbObject STATE = DbObject.create("HandleUtils");

  public HandleUtils(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HandleUtils");
  }

  public static void toHandles(Collection<?> nets) {
    STATE.list("requests").add(DbObject.key("toHandles", nets));
  }
}
