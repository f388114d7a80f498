package ui.data.ahier;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the cell types that the program names. The number of
 * a type is the one the database's table of types gives it ("id(NAME)", see TypeHierarchy), else
 * its place in this list.
 */
public enum CellType {
  CLOCK,
  TIMING_CELL;

  public int getID() {
    String key = DbObject.key("id", name());
    return TypeHierarchy.TYPES.has(key) ? TypeHierarchy.TYPES.getInt(key) : ordinal();
  }
}
