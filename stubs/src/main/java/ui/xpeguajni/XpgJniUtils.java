package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the xpg jni utils objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class XpgJniUtils extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("XpgJniUtils");

  public XpgJniUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public XpgJniUtils() {
    this(DbObject.create("XpgJniUtils").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "XpgJniUtils");
  }

  public static void convert(String name) {
    STATE.list("requests").add(DbObject.key("convert", name));
  }
}
