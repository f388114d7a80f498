package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the report tree model objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ReportTreeModel extends NativeObject {

  public ReportTreeModel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ReportTreeModel() {
    this(DbObject.create("ReportTreeModel").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ReportTreeModel");
  }
}
