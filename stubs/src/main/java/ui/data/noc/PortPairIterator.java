package ui.data.noc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.utils.collections.tuples.Pair;

/**
 * Stand-in for the native design database: the port pair iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PortPairIterator extends NativeObject {

  public PortPairIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PortPairIterator");
  }

  /** The current pair: its key (member "first") and its port (member "second", a handle; null when none). */
  public Pair<Object, Port> getPair() {
    long port = record().getHandle("second");
    return new Pair<Object, Port>(record().get("first"), (port != 0) ? new Port(port) : null);
  }
}
