package ui.data.pconstr;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the macro list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class MacroList extends NativeObject {

  public MacroList(long handle) {
    super(handle);
  }

  public MacroList() {
    this(DbObject.create("MacroList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MacroList");
  }
}
