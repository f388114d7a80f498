package ui.data.netlist;

import java.util.ArrayList;

import ui.data.ahier.HierCell;
import ui.data.ahier.HierarchyCell;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the master view objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class MasterView extends HierarchyCell {

  public MasterView(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MasterView");
  }

  public HierCell getCell() {
    return new HierCell(record().memberHandle("cell"));
  }

  /** The instances (cells) of the master, in order. */
  public ArrayList<ui.data.prefs.Cell> getInstances() {
    ArrayList<ui.data.prefs.Cell> cells = new ArrayList<>();
    for (Object item : record().list("instances")) {
      cells.add((item instanceof ui.data.prefs.Cell) ? (ui.data.prefs.Cell) item : new ui.data.prefs.Cell(DbObject.asLong(item)));
    }
    return cells;
  }

  /** The cell of the master's reference (the cell that the master is a view of). */
  public HierCell getReferenceCell() {
    return getCell();
  }

  /** The module definition of the master (an RTL module of the design), or null. */
  public Object getModuleDef() {
    return record().get("moduleDef");
  }
}
