package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.Cell;

/**
 * Stand-in for the native design database: the resolver of the type of a cell of a design (see
 * TypeHierarchy: a cell's type is its "cellType"). A native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class CellTypeResolver extends NativeObject {

  public CellTypeResolver(long handle) {
    super(handle);
  }

  public CellTypeResolver(Object design) {
    this(DbObject.create("CellTypeResolver").handle());
    record().set("design", design);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CellTypeResolver");
  }

  /** The type of the cell (compare CellType.getID); -1 when it has none. */
  public int resolve(Cell cell) {
    return (cell == null) ? -1 : TypeHierarchy.typeOf(cell.getHandle());
  }
}
