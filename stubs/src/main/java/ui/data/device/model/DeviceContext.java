package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.info.DeviceInfo;
import ui.data.device.packaging.PackageInfo;
import ui.data.device.part.Part;

/**
 * Stand-in for the native design database: the device context objects of the database, the device
 * (a DeviceInfo) as a design that targets it sees it, with its part, package and resources. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class DeviceContext extends DeviceInfo {

  public DeviceContext(long handle) {
    super(handle);
  }

  /** The architecture at the handle as the design that targets the part sees it. */
  public DeviceContext(long handle, Part designPart) {
    super(handle, designPart);
  }

  /**
   * A new object of the database.
   */
  public DeviceContext() {
    this(DbObject.create("DeviceContext").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceContext");
  }

  /**
   * The model of the device (its graphics layers and resources) for the design: made for the part's
   * device on first use and kept; null without a part.
   */
  public DeviceModel getDeviceModel() {
    Part part = getPart();
    String key = DbObject.key("deviceModel", (part == null) ? "" : part.getName());
    DeviceModel model = record().getAs(key, DeviceModel.class);
    if (model == null && part != null && part.getDevice() != null) {
      model = new DeviceModel(part.getDevice());
      record().set(key, model);
    }
    return model;
  }

  /** The part of the design that sees the device, else the one kept under "part". */
  public Part getPart() {
    Part designPart = super.getPart();
    return (designPart != null) ? designPart : DeviceData.object(record(), "part", Part::new);
  }

  /** The package of the part: its device, whose pins and banks the data files give (see part.deviceContents). */
  public PackageInfo getPackageInfo() {
    Part part = getPart();
    if (part == null || part.getDevice() == null) {
      return DeviceData.object(record(), "packageInfo", PackageInfo::new);
    }
    return new PackageInfo(ui.data.device.parts.part.deviceContents(DbObject.of(part.getDevice().getHandle())).handle());
  }

  public DeviceSpecs getDeviceSpecs() {
    return DeviceData.object(record(), "deviceSpecs", DeviceSpecs::new);
  }

  /** The resources of the device (its tiles and banks). */
  public DeviceResources getResources() {
    return new DeviceResources(record().memberHandle("resources"));
  }
}
