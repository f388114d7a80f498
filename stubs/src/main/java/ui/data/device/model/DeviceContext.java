package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.packaging.PackageInfo;
import ui.data.device.part.Part;

/**
 * Stand-in for the native design database: the device context objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceContext extends NativeObject {

  public DeviceContext(long handle) {
    super(handle);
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

  public Object getDeviceModel() {
    return record().getAs("deviceModel", Object.class);
  }

  public Part getPart() {
    return DeviceData.object(record(), "part", Part::new);
  }

  public PackageInfo getPackageInfo() {
    return DeviceData.object(record(), "packageInfo", PackageInfo::new);
  }

  public DeviceSpecs getDeviceSpecs() {
    return DeviceData.object(record(), "deviceSpecs", DeviceSpecs::new);
  }
}
