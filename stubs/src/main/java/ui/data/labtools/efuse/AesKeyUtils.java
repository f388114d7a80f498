package ui.data.labtools.efuse;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the aes key utils objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AesKeyUtils extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("AesKeyUtils");

  public AesKeyUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public AesKeyUtils() {
    this(DbObject.create("AesKeyUtils").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AesKeyUtils");
  }

  public static boolean isKeyFile(String name) {
    return STATE.getBoolean(DbObject.key("keyFile", name));
  }

  public static boolean checkKey(Object object) {
    return STATE.getBoolean(DbObject.key("checkKey", object));
  }
}
