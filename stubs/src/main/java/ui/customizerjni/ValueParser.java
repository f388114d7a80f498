package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the value parser objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ValueParser extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("ValueParser");

  public ValueParser(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ValueParser() {
    this(DbObject.create("ValueParser").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ValueParser");
  }

  public static double toDouble(String name) {
    return STATE.getDouble(DbObject.key("toDouble", name));
  }

  public static long toLong(String name) {
    return STATE.getLong(DbObject.key("toLong", name));
  }
}
