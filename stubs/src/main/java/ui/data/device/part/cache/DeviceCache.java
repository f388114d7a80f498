package ui.data.device.part.cache;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device cache.
 */
public class DeviceCache extends NativeObject {

  public DeviceCache(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceCache() {
    super(NativeRecord.create("DEVICE_CACHE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
