package ui.data.common;

import ui.data.prefs.PBlockStatsTask;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the report element objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ReportElement extends NativeObject {

  public ReportElement(long handle) {
    super(handle);
  }

  /** The element at the handle, whose owner (the task that made it) is kept alive while it is. */
  public ReportElement(long handle, PBlockStatsTask owner) {
    this(handle);
    this.owner = owner;
  }

  private Object owner;

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ReportElement");
  }
}
