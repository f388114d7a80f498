package ui.data.device.site;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.bel.Bel;
import ui.data.device.info.DeviceInfo;
import ui.data.device.part.Part;
import ui.data.device.pins.DeviceConstraint;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the device site objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceSite extends NativeObject implements DataObject {

  public DeviceSite(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceSite() {
    this(DbObject.create("DeviceSite").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceSite");
  }

  public boolean isIoSite() {
    return record().getBoolean("ioSite");
  }

  public boolean isPadSite() {
    return record().getBoolean("padSite");
  }

  public String getBelName() {
    return record().getString("belName");
  }

  public boolean isClockCapable() {
    return record().getBoolean("clockCapable");
  }

  public DeviceConstraint getPackagePin(Object object) {
    return DeviceData.object(record(), DbObject.key("packagePin", object), DeviceConstraint::new);
  }

  public List<Bel> getBels(DeviceInfo deviceInfo) {
    return DeviceData.objects(record(), DbObject.key("bels", deviceInfo), Bel::new);
  }

  public boolean isFixed() {
    return record().getBoolean("fixed");
  }

  public String getName(Part part) {
    return record().getString(DbObject.key("name", part));
  }
}
