package ui.data.device.catalog;

import java.util.List;

import ui.data.device.DeviceData;
import ui.data.device.info.DeviceInfo;
import ui.data.device.parts.part;

/**
 * Stand-in for the native design database: the registry of the architectures (the devices'
 * product lines) of the installation's catalog (see the part module).
 */
public class DeviceRegistry {

  private static final DeviceRegistry INSTANCE = new DeviceRegistry();

  private DeviceRegistry() {
  }

  /** The one registry of the installation. */
  public static DeviceRegistry getInstance() {
    return INSTANCE;
  }

  /** The architectures of the catalog, in the order of families.csv. */
  public List<DeviceInfo> getDevices() {
    return DeviceData.objects(part.catalog(), "architectures", DeviceInfo::new);
  }
}
