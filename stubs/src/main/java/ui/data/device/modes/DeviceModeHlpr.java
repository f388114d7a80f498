package ui.data.device.modes;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device mode hlpr.
 */
public class DeviceModeHlpr extends NativeObject {

  public DeviceModeHlpr(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceModeHlpr() {
    super(NativeRecord.create("DEVICE_MODE_HLPR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  private static final DeviceModeHlpr INSTANCE = new DeviceModeHlpr();

  /** The one device mode hlpr of the database. */
  public static ui.data.device.modes.DeviceModeHlpr getInstance() {
    return INSTANCE;
  }
}
