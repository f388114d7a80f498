package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the ip name utils objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IpNameUtils extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("IpNameUtils");

  public IpNameUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpNameUtils() {
    this(DbObject.create("IpNameUtils").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpNameUtils");
  }

  public static boolean isReservedName(String name) {
    return STATE.getBoolean(DbObject.key("reservedName", name));
  }
}
