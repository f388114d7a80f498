package ui.data.addr;

import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over the connections of a net of a block
 * design (the pins that it reaches). The parent is the wrapper of the collection that it walks,
 * kept alive while the iterator is.
 */
public class ConnectionIterator extends NativeIterator {

  public ConnectionIterator(long handle, NativeHandle parent) {
    super(handle, parent);
  }

  public NetConnection nextConnection() {
    return new NetConnection(DbObject.asLong(super.next()));
  }

  @Override
  public Object next() {
    return nextConnection();
  }
}
