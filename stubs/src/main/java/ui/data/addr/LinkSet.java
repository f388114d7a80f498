package ui.data.addr;

import ui.data.common.vector.NativeVector;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the set of links of an address path of a block design,
 * the bridges and hops that the path passes (the list "items" of its database object holds their
 * handles).
 */
public class LinkSet extends NativeVector<ui.data.addrmap.ConnectionLink> {

  public LinkSet(long handle, boolean owned) {
    super(handle, owned);
  }

  /** An iterator over the links, in order. */
  public PinGroup createIter() {
    return new PinGroup(DbObject.at(getHandle(), "RSBAddrLinkSet").createIterator("items"), this);
  }

  public int size() {
    return DbObject.at(getHandle(), "RSBAddrLinkSet").list("items").size();
  }
}
