package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the number parser objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NumberParser extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("NumberParser");

  public NumberParser(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public NumberParser() {
    this(DbObject.create("NumberParser").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NumberParser");
  }

  public static long parseValue(String name) {
    return STATE.getLong(DbObject.key("parseValue", name));
  }
}
