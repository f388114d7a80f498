package ui.data.netlist;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the cancel token objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CancelToken extends NativeObject {

  public CancelToken(long handle) {
    super(handle);
  }

  public CancelToken() {
    this(DbObject.create("CancelToken").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CancelToken");
  }

  public boolean isFinished() {
    return record().getBoolean("finished");
  }

  public boolean isInterrupted() {
    return record().getBoolean("interrupted");
  }

  public void requestCancel() {
    record().set("requestCancel", true);
  }
}
