package ui.data.addr;

import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over a native list of address segments
 * (AddrSegmentList.createIter). The parent is the wrapper of the list, kept alive while the
 * iterator is.
 */
public class AddrSegmentIter extends NativeIterator {

  public AddrSegmentIter(long handle, NativeHandle parent) {
    super(handle, parent);
  }

  public AddrSegment nextSegment() {
    return new AddrSegment(DbObject.asLong(super.next()));
  }

  @Override
  public Object next() {
    return nextSegment();
  }
}
