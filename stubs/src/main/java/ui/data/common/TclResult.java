package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the tcl result objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TclResult extends NativeObject {

  public TclResult(long handle) {
    super(handle);
  }

  public TclResult() {
    this(DbObject.create("TclResult").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TclResult");
  }
}
