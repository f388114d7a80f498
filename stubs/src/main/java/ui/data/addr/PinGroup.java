package ui.data.addr;

import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;
import ui.data.addrmap.ConnectionLink;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over the links of an address path (see
 * LinkSet).
 */
public class PinGroup extends NativeIterator<ConnectionLink> {

  public PinGroup(long handle, NativeHandle parent) {
    super(handle, parent);
  }

  public ConnectionLink nextLink() {
    long link = DbObject.asLong(super.next());
    return (link != 0) ? new ConnectionLink(link) : null;
  }

  @Override
  public Object next() {
    return nextLink();
  }
}
