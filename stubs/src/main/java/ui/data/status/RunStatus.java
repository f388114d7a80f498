package ui.data.status;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the run status objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RunStatus extends NativeObject {

  public RunStatus(long handle) {
    super(handle);
  }

  public RunStatus() {
    this(DbObject.create("RunStatus").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RunStatus");
  }

  public boolean differsFrom(RunStatus runstatusmap) {
    record().list("requests").add(DbObject.key("differsFrom", (runstatusmap == null) ? 0L : runstatusmap.getHandle()));
    return record().getBoolean(DbObject.key("differsFrom", (runstatusmap == null) ? 0L : runstatusmap.getHandle()));
  }
}
