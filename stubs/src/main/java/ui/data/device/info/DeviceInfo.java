package ui.data.device.info;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.Device;
import ui.data.device.DeviceData;
import ui.data.device.DeviceType;
import ui.data.device.family.DeviceFamily;
import ui.data.device.model.PartGroup;
import ui.data.device.part.Part;
import ui.data.device.part.PartHelper;
import ui.data.device.part.cache.DeviceCache;
import ui.data.device.parts.PartFamily;
import ui.data.device.parts.part;
import ui.data.device.pins.PackageModel;
import ui.data.device.site.DeviceSite;
import ui.data.device.site.Site;

/**
 * Stand-in for the native design database: an architecture (a product line) of the
 * installation's catalog (see the part module), with its families and devices, and, for an open
 * design, the part that the design targets.
 */
public class DeviceInfo extends ui.data.device.Device {

  private final Part designPart;

  public DeviceInfo(long handle) {
    this(handle, null);
  }

  /** The architecture at the handle, as the design that targets the part sees it. */
  public DeviceInfo(long handle, Part designPart) {
    super(handle);
    this.designPart = designPart;
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceInfo");
  }

  //======================================================================
  // The architecture
  //======================================================================
  /** The handle of the architecture, as the part module's functions take it. */
  public long getArch() {
    return getHandle();
  }

  public String getName() {
    return record().getString("name");
  }

  /** The name of the product line, as it is shown. */
  public String getFamilyName() {
    return record().getString("familyName");
  }

  /** The architecture's code: its place in the catalog, from 1; 0 for one the catalog lacks. */
  public int getTypeCode() {
    List<DbObject> architectures = part.architectures();
    for (int i = 0; i < architectures.size(); i++) {
      if (architectures.get(i).handle() == getHandle()) {
        return i + 1;
      }
    }
    return 0;
  }

  /** Whether the catalog holds the architecture. */
  public boolean isSupported() {
    return getTypeCode() != 0;
  }

  public List<PartFamily> getPartFamilies() {
    return DeviceData.objects(record(), "families", PartFamily::new);
  }

  /** The groups of parts of the architecture: one for each of its families. */
  public List<PartGroup> getPartGroups() {
    return DeviceData.objects(record(), "families", PartGroup::new);
  }

  public List<DeviceFamily> getChildFamilies() {
    return DeviceData.objects(record(), "families", DeviceFamily::new);
  }

  /** Whether the architecture groups several families. */
  public boolean isParentFamily() {
    return record().list("families").size() > 1;
  }

  public int getNumDevices() {
    return record().list("devices").size();
  }

  /** Whether the architecture's parts boot from a device image: the families flagged versal. */
  public boolean supportsDeviceImage() {
    for (PartFamily family : getPartFamilies()) {
      if (family.isVersal()) {
        return true;
      }
    }
    return false;
  }

  public boolean hasDeviceImage() {
    return supportsDeviceImage();
  }

  /** Whether the parts address their pins through instance signals: the architectures with a NoC. */
  public boolean usesInstanceSignals() {
    for (PartFamily family : getPartFamilies()) {
      if (family.hasNoc()) {
        return true;
      }
    }
    return false;
  }

  //======================================================================
  // The part of a design
  //======================================================================
  public Part getPart() {
    return designPart;
  }

  /** The device of the design's part; null without a part. */
  public Device getClockRegionGrid() {
    return (designPart == null) ? null : designPart.getDevice();
  }

  public PackageModel getPackageModel() {
    Device device = getClockRegionGrid();
    return (device == null) ? null : new PackageModel(device.getHandle());
  }

  public DeviceCache getDeviceCache() {
    Device device = getClockRegionGrid();
    return (device == null) ? null : new DeviceCache(device.getHandle());
  }

  public PartHelper getPartHelper() {
    return (designPart == null) ? null : new PartHelper(designPart.getHandle());
  }

  /** The site of the design's device that has the site's name; null when it has none. */
  public DeviceSite getSite(Site site) {
    Device device = getClockRegionGrid();
    if (device == null || site == null) {
      return null;
    }
    DbObject found = part.deviceContents(DbObject.of(device.getHandle())).find("sites", site.getName());
    return (found == null) ? null : new DeviceSite(found.handle());
  }

  /** The objects of the type of the design's device: its sites, pins, banks or clock regions. */
  public List<ui.data.prefs.DataObject> getObjectsOfType(DeviceType type) {
    Device device = getClockRegionGrid();
    return (device == null) ? new java.util.ArrayList<>() : device.getObjectsOfType(type);
  }

  /** Frees what the design's view of the device holds; the catalog keeps the architecture. */
  public void cleanup() {
    record().remove("openDesign");
  }

  @Override
  public String toString() {
    return getFamilyName();
  }

  //======================================================================
  // Features of the architecture: those of any of its families (see PartFamily.hasFeature)
  //======================================================================
  private boolean anyFamilyHas(String name) {
    for (PartFamily family : getPartFamilies()) {
      if (family.hasFeature(name)) {
        return true;
      }
    }
    return false;
  }

  public boolean hasDcr() {
    return anyFamilyHas("dcr");
  }

  public boolean supportsInTerm() {
    return anyFamilyHas("inTerm");
  }

  public boolean supportsOutTerm() {
    return anyFamilyHas("outTerm");
  }

  public boolean useBelProhibit() {
    return anyFamilyHas("belProhibit");
  }

  /** The package pin bonded to the site; null when the site has none. */
  public ui.data.device.pins.DeviceConstraint getConstraint(ui.data.device.site.DeviceSite site) {
    return DeviceData.object(record(), DbObject.key("constraint", site), ui.data.device.pins.DeviceConstraint::new);
  }

  /** Whether the device is made of several super logic regions. */
  public boolean hasSlrs() {
    return record().getInt("slrCount") > 1;
  }
}
