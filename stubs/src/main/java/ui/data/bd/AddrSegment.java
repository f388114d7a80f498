package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the addr segment.
 */
public class AddrSegment extends NativeObject {

  public AddrSegment(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public AddrSegment() {
    super(NativeRecord.create("ADDR_SEGMENT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getOffset() {
    return data().getString("OFFSET");
  }

  public String getRange() {
    return data().getString("RANGE");
  }

  public String getTargetSegment() {
    return data().getString("TARGET_SEGMENT");
  }
}
