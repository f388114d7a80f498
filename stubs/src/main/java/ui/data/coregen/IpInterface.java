package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ip interface.
 */
public class IpInterface extends NativeObject {

  public IpInterface(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpInterface() {
    super(NativeRecord.create("IP_INTERFACE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
