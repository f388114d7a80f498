package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier alias iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierAliasIterator extends NativeObject {

  public HierAliasIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierAliasIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next net of the alias. */
  public ui.data.netlist.Net next() {
    return new ui.data.netlist.Net(DbObject.asLong(record().next()));
  }
}
