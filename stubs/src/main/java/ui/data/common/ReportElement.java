package ui.data.common;

import ui.data.PBlockStatsTask;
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

  public ReportElement(long statsi, PBlockStatsTask pBlockStatsTask) {
    this(DbObject.create("ReportElement").handle());
    record().set("statsi", statsi);
    record().set("pBlockStatsTask", (pBlockStatsTask == null) ? 0L : pBlockStatsTask.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ReportElement");
  }
}
