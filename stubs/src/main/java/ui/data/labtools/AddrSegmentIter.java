package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the addr segment iter.
 */
public class AddrSegmentIter extends NativeObject {

  public AddrSegmentIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public AddrSegmentIter() {
    super(NativeRecord.create("ADDR_SEGMENT_ITER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getTimeStamp() {
    return data().getString("TIME_STAMP");
  }
}
