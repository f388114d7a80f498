package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the definition entry objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DefinitionEntry extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("DefinitionEntry");

  public DefinitionEntry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DefinitionEntry() {
    this(DbObject.create("DefinitionEntry").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DefinitionEntry");
  }

  public static String getData(DefinitionEntry definitionEntry) {
    return STATE.getString(DbObject.key("data", definitionEntry));
  }
}
