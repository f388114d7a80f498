package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the secure objects objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SecureObjects extends NativeObject {

  private static final DbObject STATE = DbObject.create("SecureObjects");

  public SecureObjects(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SecureObjects");
  }

  public static boolean isSecure(DataObject dataObject) {
    return STATE.getBoolean(DbObject.key("secure", dataObject));
  }
}
