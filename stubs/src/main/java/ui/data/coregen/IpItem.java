package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ip item.
 */
public class IpItem extends NativeObject {

  public IpItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpItem() {
    super(NativeRecord.create("IP_ITEM"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String collectChildIps(IpList ipList) {
    // The value that the program set; the arguments do not select it.
    return data().getString("COLLECT_CHILD_IPS");
  }
}
