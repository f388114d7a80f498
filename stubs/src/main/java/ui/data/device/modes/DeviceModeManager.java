package ui.data.device.modes;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device mode manager.
 */
public class DeviceModeManager extends NativeObject {

  public DeviceModeManager(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceModeManager() {
    super(NativeRecord.create("DEVICE_MODE_MANAGER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  private static final DeviceModeManager INSTANCE = new DeviceModeManager();

  /** The one device mode manager of the database. */
  public static ui.data.device.modes.DeviceModeManager getInstance() {
    return INSTANCE;
  }
}
