package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the cell type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CellType extends NativeObject {

  public static final CellType TIMING_CELL = new CellType(DbObject.create("TIMING_CELL").handle());

  public CellType(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CellType");
  }
}
