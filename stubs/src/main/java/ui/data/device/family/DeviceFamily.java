package ui.data.device.family;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.info.DeviceInfo;
import ui.data.device.part.Part;
import ui.data.device.parts.part;

/**
 * Stand-in for the native design database: a device family of the installation's catalog (see
 * the part module), the same object as its part family, seen from its devices' side.
 */
public class DeviceFamily extends NativeObject {

  public DeviceFamily(long handle) {
    super(handle);
  }

  /** The families of the catalog, in the order of families.csv. */
  public static DeviceFamily[] getAllFamilies() {
    List<DbObject> families = part.families();
    DeviceFamily[] result = new DeviceFamily[families.size()];
    for (int i = 0; i < result.length; i++) {
      result[i] = new DeviceFamily(families.get(i).handle());
    }
    return result;
  }

  /** The family of the catalog of the name (or shown name); null when the catalog has none. */
  public static DeviceFamily lookup(String name) {
    DbObject found = part.findFamily(name);
    return (found == null) ? null : new DeviceFamily(found.handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartFamily");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public DeviceInfo getDeviceInfo() {
    return DeviceData.object(record(), "deviceInfo", DeviceInfo::new);
  }

  public List<Part> getParts() {
    return DeviceData.objects(record(), "parts", Part::new);
  }

  /** Whether the family's I/O have the advanced properties: the families with a NoC have them. */
  public boolean hasAdvancedIoProperties() {
    return record().getBoolean("hasNoc");
  }

  @Override
  public String toString() {
    return getDisplayName();
  }
}
