package ui.data.addr;

import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over the port maps of an interface of a
 * block design (see PortMap). The parent is the wrapper of the interface, kept alive while the
 * iterator is.
 */
public class ConnectionIter extends NativeIterator {

  public ConnectionIter(long handle, NativeHandle parent) {
    super(handle, parent);
  }

  public ConnectionIter(long handle) {
    this(handle, null);
  }

  public PortMap nextConnection() {
    return new PortMap(DbObject.asLong(super.next()));
  }

  @Override
  public Object next() {
    return nextConnection();
  }
}
