package ui.data.model;

import ui.data.common.ElementIterable;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over a vector of ports of a block design
 * (NetTerminalList), which gives each port in the Java class of its kind (see
 * ui.data.addr.IpStatusRecord). A native object is a DbObject behind a handle of NativeObjectTable.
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

  /** The next port of the vector (a port of a block, or an external port of a design). */
  public ui.data.addr.NetTerminal nextTerminal() {
    return ui.data.addr.IpStatusRecord.createPort(DbObject.asLong(record().next()));
  }

  /** The next path: the port it ends at. */
  public ui.data.addr.NetTerminal nextPath() {
    return nextTerminal();
  }
}
