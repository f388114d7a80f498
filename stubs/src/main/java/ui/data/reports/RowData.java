package ui.data.reports;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the data of a row of a utilization report section
 * (its values under their column names). A native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class RowData extends NativeObject {

  public RowData(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RowData");
  }
}
