package ui.data.device.group;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device site group.
 */
public class DeviceSiteGroup extends NativeObject {

  public DeviceSiteGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceSiteGroup() {
    super(NativeRecord.create("DEVICE_SITE_GROUP"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
