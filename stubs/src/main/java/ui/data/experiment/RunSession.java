package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the run session objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RunSession extends NativeObject {

  public RunSession(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public RunSession() {
    this(DbObject.create("RunSession").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RunSession");
  }

  /** Stops following the run (see isAttached). */
  public void detach() {
    record().set("attached", false);
  }

  /** Whether the session follows its run (until detach). */
  public boolean isAttached() {
    return !record().has("attached") || record().getBoolean("attached");
  }
}
