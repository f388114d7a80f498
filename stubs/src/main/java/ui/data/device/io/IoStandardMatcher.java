package ui.data.device.io;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the io standard matcher objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class IoStandardMatcher extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("IoStandardMatcher");

  public IoStandardMatcher(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IoStandardMatcher() {
    this(DbObject.create("IoStandardMatcher").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IoStandardMatcher");
  }

  public static boolean matches(Object object1, IoStandard ioStandard, Object object2) {
    return STATE.getBoolean(DbObject.key("matches", object1, ioStandard, object2));
  }
}
