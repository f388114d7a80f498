package ui.data.addr;

import ui.data.common.vector.NativeVector;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the set of lanes of an address path of a block design
 * (the list "items" of its database object holds the handles of the lanes).
 */
public class Pin extends NativeVector<Object> {

  public Pin(long handle, boolean owned) {
    super(handle, owned);
  }

  /** An iterator over the lanes, in order. */
  public LaneIter createIter() {
    return new LaneIter(DbObject.at(getHandle(), "RSBAddrLaneSet").createIterator("items"));
  }

  public int size() {
    return DbObject.at(getHandle(), "RSBAddrLaneSet").list("items").size();
  }
}
