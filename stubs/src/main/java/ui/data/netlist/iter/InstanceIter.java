package ui.data.netlist.iter;

import ui.data.addr.Instance;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the instance iter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InstanceIter extends NativeObject {

  public InstanceIter(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InstanceIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next instance (a cell of the netlist), or null at the end. */
  public ui.data.prefs.Cell nextInstance() {
    Object item = record().next();
    return (item == null) ? null : (item instanceof ui.data.prefs.Cell) ? (ui.data.prefs.Cell) item : new ui.data.prefs.Cell(DbObject.asLong(item));
  }
}
