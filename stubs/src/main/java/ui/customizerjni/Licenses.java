package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the licenses objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class Licenses extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("Licenses");

  public Licenses(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Licenses() {
    this(DbObject.create("Licenses").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Licenses");
  }

  public static String getKey(String name) {
    return STATE.getString(DbObject.key("key", name));
  }
}
