package ui.data.device.catalog;

import java.util.List;

import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.info.DeviceInfo;
import ui.data.device.part.Part;
import ui.data.device.parts.part;

/**
 * Stand-in for the native design database: the installation's catalog of parts (see the part
 * module), by architecture.
 */
public class DeviceCatalog {

  private static final DeviceCatalog INSTANCE = new DeviceCatalog();

  private DeviceCatalog() {
  }

  /** The one catalog of the installation. */
  public static DeviceCatalog getInstance() {
    return INSTANCE;
  }

  /** The architectures of the catalog, in the order of families.csv. */
  public List<DeviceInfo> getDeviceInfos() {
    return DeviceData.objects(part.catalog(), "architectures", DeviceInfo::new);
  }

  /** The part of the name, case aside; null when the catalog has none. */
  public static Part findPart(String name) {
    DbObject found = part.findPart(name);
    return (found == null) ? null : new Part(found.handle());
  }
}
