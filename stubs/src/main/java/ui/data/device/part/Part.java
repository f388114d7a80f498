package ui.data.device.part;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.Device;
import ui.data.device.DeviceData;
import ui.data.device.clock.ClockRegion;
import ui.data.device.family.DeviceFamily;
import ui.data.device.info.DeviceInfo;
import ui.data.device.parts.PartFamily;
import ui.data.device.parts.part;

/**
 * Stand-in for the native design database: a part of the installation's catalog (see the part
 * module), a device in a package at a speed grade. It answers from the part's database object:
 * the values that parts.csv gives it and its family, device and architecture.
 */
public class Part extends NativeObject {

  public Part(long handle) {
    super(handle);
  }

  /**
   * The part at a handle; null for a null or 0 handle, or for a handle that holds no part.
   */
  public static Part find(Long handle) {
    if (handle == null || handle == 0 || !DbObject.isObject(handle)) {
      return null;
    }
    return "Part".equals(DbObject.of(handle).kind()) ? new Part(handle) : null;
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Part");
  }

  //======================================================================
  // Names
  //======================================================================
  public String getName() {
    return record().getString("name");
  }

  public String getPartName() {
    return getName();
  }

  /** The name that identifies the part in the catalog: its name. */
  public String getIdentifier() {
    return getName();
  }

  public String getPackageName() {
    return record().getString("packageName");
  }

  public String getSpeed() {
    return record().getString("speed");
  }

  public String getTemperatureGrade() {
    return record().getString("temperatureGrade");
  }

  /**
   * A property of the part as text, as parts.csv names it; "" when the part has none.
   */
  public String getPropertyValue(String name) {
    return record().getString(name);
  }

  //======================================================================
  // Family, device and architecture
  //======================================================================
  public PartFamily getFamily() {
    return DeviceData.object(record(), "family", PartFamily::new);
  }

  public PartFamily getPartFamily() {
    return getFamily();
  }

  public DeviceFamily getDeviceFamily() {
    return DeviceData.object(record(), "family", DeviceFamily::new);
  }

  public Device getDevice() {
    return DeviceData.object(record(), "device", Device::new);
  }

  public DeviceInfo getDeviceInfo() {
    return DeviceData.object(record(), "deviceInfo", DeviceInfo::new);
  }

  /** The architecture (product line) of the part. */
  public DeviceInfo getArchitecture() {
    return getDeviceInfo();
  }

  /**
   * The clock region of the part's device that has the region's name; null when the device has
   * none of that name.
   */
  public ClockRegion getClockRegionInfo(ClockRegion region) {
    Device device = getDevice();
    return (device == null || region == null) ? null : device.findClockRegion(region.getName());
  }

  //======================================================================
  // Properties
  //======================================================================
  public int getIoPinCount() {
    return record().getInt("ioPinCount");
  }

  public double getStaticPower() {
    return record().getDouble("staticPower");
  }

  public boolean hasMultipleSlrs() {
    return record().getInt("slrCount") > 1;
  }

  /** Whether the part's device has sites kept for testing; the catalog lists none. */
  public boolean includesTestSites() {
    return record().getBoolean("includesTestSites");
  }

  public boolean isHidden() {
    return record().getBoolean("hidden");
  }

  public boolean requiresPdi() {
    return record().getBoolean("requiresPdi");
  }

  /**
   * Whether the part is programmed with a device image (a programmable device image, PDI) rather
   * than a bitstream.
   */
  public boolean isProgrammable() {
    return requiresPdi();
  }

  /** Whether the catalog holds this part. */
  public boolean isValid() {
    return part.findPart(getName()) != null;
  }

  @Override
  public boolean equals(Object other) {
    return (other instanceof Part) && ((Part) other).getHandle() == getHandle();
  }

  @Override
  public int hashCode() {
    return Long.hashCode(getHandle());
  }

  @Override
  public String toString() {
    return getName();
  }

  //======================================================================
  // Features of the part: its own flag in parts.csv, else its family's (see PartFamily.hasFeature)
  //======================================================================
  private boolean hasFeature(String name) {
    if (record().has(name)) {
      return record().getBoolean(name);
    }
    PartFamily family = getFamily();
    return family != null && family.hasFeature(name);
  }

  public boolean isMultiChip() {
    return hasMultipleSlrs();
  }

  public boolean supportsNoc() {
    PartFamily family = getFamily();
    return family != null && family.hasNoc();
  }

  public boolean hasOdt() {
    return hasFeature("odt");
  }

  public boolean hasTransceivers() {
    return hasFeature("transceivers");
  }

  public boolean supportsHardenedConnections() {
    return hasFeature("hardenedConnections");
  }

  public boolean supportsInTerm() {
    return hasFeature("inTerm");
  }

  public boolean supportsOutTerm() {
    return hasFeature("outTerm");
  }

  /** The package of the part's device: its pins and banks. */
  public ui.data.device.packaging.PackageInfo getPackageInfo() {
    Device device = getDevice();
    return (device == null) ? null : device.getPackage();
  }

  /** The package of the part (see getPackageInfo). */
  public ui.data.device.packaging.PackageInfo getPackage() {
    return getPackageInfo();
  }

  //======================================================================
  // I/O standards
  //======================================================================
  /** The I/O standards of the part: those of its device, in their order. */
  public java.util.List<ui.data.device.io.IoStandard> getIoStandards() {
    DbObject device = DbObject.isObject(record().getLong("device")) ? DbObject.of(record().getLong("device")) : null;
    if (device != null) {
      part.deviceContents(device);
    }
    return DeviceData.objects((device == null) ? record() : device, "ioStandards", ui.data.device.io.IoStandard::new);
  }

  /** The default I/O standard of signals of the type (a SignalIoType code). */
  public ui.data.device.io.IoStandard getIoStandard(int signalType) {
    return DeviceData.object(record(), DbObject.key("defaultIoStandard", signalType), ui.data.device.io.IoStandard::new);
  }

  /** The default I/O standard of signals of the type. */
  public ui.data.device.io.IoStandard getIoStandard(ui.data.device.io.SignalIoType signalType) {
    return DeviceData.object(record(), DbObject.key("defaultIoStandard", signalType), ui.data.device.io.IoStandard::new);
  }

  /** The reference voltages that the part's banks may take. */
  public ui.data.common.collections.Waveform getVrefValues() {
    return new ui.data.common.collections.Waveform(record().memberHandle("vrefValues"));
  }
}
