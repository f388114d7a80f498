package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ip filter.
 */
public class IpFilter extends NativeObject {

  public IpFilter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpFilter() {
    super(NativeRecord.create("IP_FILTER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
