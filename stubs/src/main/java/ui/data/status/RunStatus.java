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

  /** Sets the state, the message and the progress of the run. */
  public void set(int state, String message, double progress) {
    record().set("state", state);
    record().set("message", message);
    record().set("progress", progress);
  }

  /** Whether the other status has another state, message or progress. */
  public boolean differsFrom(RunStatus other) {
    if (other == null) {
      return true;
    }
    for (String key : new String[] {"state", "message", "progress"}) {
      if (!java.util.Objects.equals(record().get(key), other.record().get(key))) {
        return true;
      }
    }
    return false;
  }
}
