package ui.data.netlist.iterators;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the cell iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CellIterator extends NativeObject implements java.util.Iterator<ui.data.prefs.Cell> {

  public CellIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CellIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next cell: a Cell kept as such, else the cell at the handle kept (that of a wrapper kept). */
  public ui.data.prefs.Cell nextCell() {
    Object next = record().next();
    if (next instanceof ui.data.prefs.Cell || next == null) {
      return (ui.data.prefs.Cell) next;
    }
    if (next instanceof ui.data.common.NativeObject) {
      return new ui.data.prefs.Cell(((ui.data.common.NativeObject) next).getHandle());
    }
    return new ui.data.prefs.Cell(DbObject.asLong(next));
  }

  @Override
  public ui.data.prefs.Cell next() {
    return nextCell();
  }

  /**
   * The next item as a device cell (a site and bel of the device; the iterators of placement
   * sites hold those); the device is the one the sites are of.
   */
  public ui.data.device.cells.DeviceCell nextCell(Object device) {
    Object next = record().next();
    if (next instanceof ui.data.device.cells.DeviceCell || next == null) {
      return (ui.data.device.cells.DeviceCell) next;
    }
    long handle = (next instanceof ui.data.common.NativeObject) ? ((ui.data.common.NativeObject) next).getHandle() : DbObject.asLong(next);
    return new ui.data.device.cells.DeviceCell(handle);
  }
}
