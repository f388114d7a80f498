package ui.data.device.slr;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device slr.
 */
public class DeviceSlr extends NativeObject {

  public DeviceSlr(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceSlr() {
    super(NativeRecord.create("DEVICE_SLR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }

  public int getIndex() {
    return data().getInt("INDEX");
  }
}
