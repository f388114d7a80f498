package ui.data.device.registry;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device registry.
 */
public class DeviceRegistry extends NativeObject {

  public DeviceRegistry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceRegistry() {
    super(NativeRecord.create("DEVICE_REGISTRY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  private static final DeviceRegistry INSTANCE = new DeviceRegistry();

  /** The one device registry of the database. */
  public static ui.data.device.registry.DeviceRegistry getInstance() {
    return INSTANCE;
  }
}
