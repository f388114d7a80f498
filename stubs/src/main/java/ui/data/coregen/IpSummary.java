package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ip summary.
 */
public class IpSummary extends NativeObject {

  public IpSummary(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpSummary() {
    super(NativeRecord.create("IP_SUMMARY"));
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public IpSummary(long handle, boolean flag) {
    super(NativeRecord.create("IP_SUMMARY"));
    data().set("HANDLE", handle);
    data().set("FLAG", flag);
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
