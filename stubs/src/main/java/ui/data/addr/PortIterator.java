package ui.data.addr;

import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over external ports of a block design.
 * The parent is the wrapper of the collection that it walks, kept alive while the iterator is.
 */
public class PortIterator extends NativeIterator<Bridge> {

  public PortIterator(long handle, NativeHandle parent) {
    super(handle, parent);
  }

  public Bridge nextPort() {
    return new Bridge(DbObject.asLong(super.next()));
  }

  @Override
  public Object next() {
    return nextPort();
  }
}
