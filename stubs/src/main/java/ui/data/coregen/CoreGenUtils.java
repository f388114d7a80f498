package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the core gen utils objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CoreGenUtils extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("CoreGenUtils");

  public CoreGenUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CoreGenUtils() {
    this(DbObject.create("CoreGenUtils").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CoreGenUtils");
  }

  public static String getDefaultLocation(Object object) {
    return STATE.getString(DbObject.key("defaultLocation", object));
  }
}
