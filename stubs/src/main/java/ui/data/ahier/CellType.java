package ui.data.ahier;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the cell type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum CellType {

  CLOCK,
  TIMING_CELL;

  public int getID() {
    return DbObject.forObject(this).getInt("ID");
  }
}
