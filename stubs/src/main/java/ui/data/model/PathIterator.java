package ui.data.model;

import ui.data.common.ElementIterable;
import ui.data.containers.DbObject;
import ui.data.netlist.Terminal;

/**
 * Stand-in for the native design database: the path iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PathIterator extends ElementIterable {

  public PathIterator(long handle) {
    super(handle);
  }

  public PathIterator(long pIter, Object object) {
    // The native object is the one at the handle; the owner is the collection it belongs to.
    this(pIter);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PathIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Terminal nextTerminal() {
    return new Terminal(DbObject.asLong(record().next()));
  }

  /** The next path: the terminal it ends at. */
  public Terminal nextPath() {
    return nextTerminal();
  }
}
