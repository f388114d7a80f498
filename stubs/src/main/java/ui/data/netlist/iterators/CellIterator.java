package ui.data.netlist.iterators;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the cell iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CellIterator extends NativeObject {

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

  public DataObject nextCell() {
    return (DataObject) record().next();
  }
}
