package ui.data.power;

import ui.data.common.NativeIterator;

/**
 * Stand-in for the native design database: an iterator over the block RAM information of a cell
 * that the power analysis gives (PowerReader.getBramInfo); its items are the handles of the
 * entries, in order.
 */
public class AddrSpaceCollection extends NativeIterator {

  public AddrSpaceCollection(long handle) {
    super(handle);
  }
}
