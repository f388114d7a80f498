package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.Cell;

/**
 * Stand-in for the native design database: the classifier of the cells of a design by type (see
 * TypeHierarchy: a cell's type is its "cellType"). A native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class CellTypeClassifier extends NativeObject {

  public CellTypeClassifier(long handle) {
    super(handle);
  }

  public CellTypeClassifier(Object design) {
    this(DbObject.create("CellTypeClassifier").handle());
    record().set("design", design);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CellTypeClassifier");
  }

  /** The type of the cell; -1 when it has none. */
  public int classify(Cell cell) {
    return (cell == null) ? -1 : TypeHierarchy.typeOf(cell.getHandle());
  }

  public static String getTypeName(int type) {
    return TypeHierarchy.getTypeName(type);
  }
}
