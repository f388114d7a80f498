package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ip name utils.
 */
public class IpNameUtils extends NativeObject {

  public IpNameUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpNameUtils() {
    super(NativeRecord.create("IP_NAME_UTILS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isReservedName(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getBoolean("RESERVED_NAME");
  }
}
