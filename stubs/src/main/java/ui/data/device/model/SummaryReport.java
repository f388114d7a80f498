package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the summary report objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SummaryReport extends NativeObject {

  public SummaryReport(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SummaryReport() {
    this(DbObject.create("SummaryReport").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SummaryReport");
  }
}
