package ui.data.netlist.iterators;

import ui.data.ahier.Hierarchy;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the child iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ChildIterator extends NativeObject {

  public ChildIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChildIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Hierarchy next() {
    return new Hierarchy(DbObject.asLong(record().next()));
  }
}
