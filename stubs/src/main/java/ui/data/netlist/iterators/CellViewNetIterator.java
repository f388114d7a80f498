package ui.data.netlist.iterators;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the cell view net iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CellViewNetIterator extends NativeObject {

  public CellViewNetIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CellViewNetIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next net. */
  public ui.data.netlist.Net nextNet() {
    Object item = record().next();
    if (item instanceof ui.data.netlist.Net || item == null) {
      return (ui.data.netlist.Net) item;
    }
    return new ui.data.netlist.Net(DbObject.asLong(item));
  }
}
