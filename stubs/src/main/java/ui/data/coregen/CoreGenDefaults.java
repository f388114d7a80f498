package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the core gen defaults objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CoreGenDefaults extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("CoreGenDefaults");

  public CoreGenDefaults(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CoreGenDefaults() {
    this(DbObject.create("CoreGenDefaults").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CoreGenDefaults");
  }

  /** The vendor that a new IP of the user is packaged under: "user.org" unless set. */
  public static String getDefaultVendor() {
    String vendor = STATE.getString("defaultVendor");
    return vendor.isEmpty() ? "user.org" : vendor;
  }
}
