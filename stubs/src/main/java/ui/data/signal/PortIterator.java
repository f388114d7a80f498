package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the port iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PortIterator extends NativeObject {

  public PortIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PortIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next port of the package, or null at the end. */
  public PackagePort next() {
    Object item = record().next();
    return (item == null) ? null : (item instanceof PackagePort) ? (PackagePort) item : new PackagePort(DbObject.asLong(item));
  }

  /** The next port, or null at the end (a port signal of the list as the port at its handle). */
  public Port nextPort() {
    Object item = record().next();
    return (item == null) ? null : (item instanceof Port) ? (Port) item
        : new Port((item instanceof NativeObject) ? ((NativeObject) item).getHandle() : DbObject.asLong(item));
  }
}
