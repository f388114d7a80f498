package ui.data.addr;

import ui.data.common.NativeHandle;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a native list of address segments that the program
 * makes and the database fills (its list "items" holds the handles of the segments); the program
 * frees it on dispose.
 */
public class AddrSegmentList extends NativeHandle {

  public AddrSegmentList() {
    super(DbObject.create("RSBAddrSegmentList").handle(), true);
  }

  public int size() {
    return DbObject.at(getHandle(), "RSBAddrSegmentList").list("items").size();
  }

  public void add(AddrSegment segment) {
    DbObject.at(getHandle(), "RSBAddrSegmentList").list("items").add(segment.getHandle());
  }

  /** A new iterator over the segments of the list, in order. */
  public AddrSegmentIter createIter() {
    return new AddrSegmentIter(DbObject.at(getHandle(), "RSBAddrSegmentList").createIterator("items"), this);
  }
}
