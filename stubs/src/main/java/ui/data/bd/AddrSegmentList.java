package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the addr segment list.
 */
public class AddrSegmentList extends NativeObject {

  public AddrSegmentList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public AddrSegmentList() {
    super(NativeRecord.create("ADDR_SEGMENT_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public void add(AddrSegment addrSegment) {
    data().addObject("ITEMS", addrSegment);
  }
}
