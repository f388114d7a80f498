package ui.data.device.modes;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device mode registry.
 */
public class DeviceModeRegistry extends NativeObject {

  public DeviceModeRegistry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceModeRegistry() {
    super(NativeRecord.create("DEVICE_MODE_REGISTRY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  private static final DeviceModeRegistry INSTANCE = new DeviceModeRegistry();

  /** The one device mode registry of the database. */
  public static ui.data.device.modes.DeviceModeRegistry getInstance() {
    return INSTANCE;
  }
}
