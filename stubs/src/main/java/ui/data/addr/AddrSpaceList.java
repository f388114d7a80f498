package ui.data.addr;

import ui.data.common.NativeHandle;
import ui.data.containers.DbObject;
import ui.data.design.AddrSpace;
import ui.data.signal.AddrSpaceIter;

/**
 * Stand-in for the native design database: a native list of address spaces that the program makes
 * and the database fills (its list "items" holds the handles of the spaces); the program frees it
 * on dispose.
 */
public class AddrSpaceList extends NativeHandle {

  public AddrSpaceList() {
    super(DbObject.create("RSBAddrSpaceList").handle(), true);
  }

  public int size() {
    return DbObject.at(getHandle(), "RSBAddrSpaceList").list("items").size();
  }

  public void add(AddrSpace space) {
    DbObject.at(getHandle(), "RSBAddrSpaceList").list("items").add(space.getHandle());
  }

  /** A new iterator over the spaces of the list, in order. */
  public AddrSpaceIter createIter() {
    return new AddrSpaceIter(DbObject.at(getHandle(), "RSBAddrSpaceList").createIterator("items"));
  }
}
