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
 * handle of NativeObjectTable. A device site is a site of the device (Site), with what the
 * placement views read of it besides.
 */
public class DeviceSite extends Site implements DataObject {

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

  /** The bels of the site (its "bels" for the device), in their order. */
  public List<ui.data.device.bel.BelElement> getBels(DeviceInfo deviceInfo) {
    return DeviceData.objects(record(), DbObject.key("bels", deviceInfo), ui.data.device.bel.BelElement::new);
  }

  public boolean isFixed() {
    return record().getBoolean("fixed");
  }

  public String getName(Part part) {
    return record().getString(DbObject.key("name", part));
  }

  /** The cell of the site in the part's device: the site with its element. */
  public ui.data.device.DeviceModes.DeviceCell getCell(ui.data.device.part.Part part) {
    return new ui.data.device.DeviceModes.DeviceCell(this);
  }

  /** The types of the cells that may be placed on the site. */
  public java.util.List<String> getCellTypes(Object deviceModel) {
    return record().strings("cellTypes");
  }

  /** The slots of the site in the device. */
  public ui.data.device.placement.SlotIterator slotIterator(ui.data.device.info.DeviceInfo deviceInfo) {
    return new ui.data.device.placement.SlotIterator(DbObject.iteratorOver(record().list("slots")));
  }

  /**
   * The name of the site's location in the given format: "TILE" names the tile the site sits in
   * (its "tileName"), any other format the site itself.
   */
  public String getLocationName(String format) {
    if ("TILE".equalsIgnoreCase(format) && record().has("tileName")) {
      return record().getString("tileName");
    }
    return getName();
  }
}
