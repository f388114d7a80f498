package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier port iter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierPortIter extends NativeObject {

  public HierPortIter(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierPortIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next port. */
  public ui.data.netlist.Terminal nextPort() {
    return new ui.data.netlist.Terminal(DbObject.asLong(record().next()));
  }
}
