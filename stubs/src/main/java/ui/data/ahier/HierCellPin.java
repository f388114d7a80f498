package ui.data.ahier;

import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hier cell pin objects of the database, the pins
 * of cells (instance terminals, InstTerm; see InstTermIter). It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierCellPin extends ui.data.netlist.InstTerm implements DataObject {

  public HierCellPin(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierCellPin");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The cell that the pin belongs to ("parentCell"); null when it has none. */
  public ui.data.prefs.Cell getParentCell() {
    long cell = record().getHandle("parentCell");
    return (cell == 0) ? null : new ui.data.prefs.Cell(cell);
  }
}
