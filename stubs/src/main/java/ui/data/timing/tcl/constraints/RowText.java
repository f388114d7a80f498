package ui.data.timing.tcl.constraints;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the row text objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RowText extends NativeObject {

  public RowText(long handle) {
    super(handle);
  }

  public RowText(String s) {
    this(DbObject.create("RowText").handle());
    record().set("s", s);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RowText");
  }
}
