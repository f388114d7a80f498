package ui.data.device.cells;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.DeviceModes;
import ui.data.device.bel.Bel;
import ui.data.device.bel.BelElement;
import ui.data.device.cell.DeviceModeperty;
import ui.data.device.site.DeviceSite;

/**
 * Stand-in for the native design database: the device cell objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceCell extends DeviceSite {

  public DeviceCell(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceCell() {
    this(DbObject.create("DeviceCell").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public DeviceCell(DeviceSite deviceSite) {
    this(DbObject.create("DeviceCell").handle());
    DeviceData.set(record(), "site", deviceSite);
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public DeviceCell(DeviceSite deviceSite, BelElement belElement) {
    this(DbObject.create("DeviceCell").handle());
    DeviceData.set(record(), "site", deviceSite);
    DeviceData.set(record(), "belElement", belElement);
  }

  /** The cell of the place location (its bel) on the site. */
  public DeviceCell(DeviceSite deviceSite, ui.data.device.bel.PlaceLoc placeLoc) {
    this(DbObject.create("DeviceCell").handle());
    DeviceData.set(record(), "site", deviceSite);
    DeviceData.set(record(), "placeLoc", placeLoc);
    if (placeLoc != null && placeLoc.getBel() != null) {
      record().set("element", placeLoc.getBel().getName());
    }
  }

  /**
   * The cell of a package pin's site, named by the pin and the site: the cell's element is the
   * pin's name, its site the site of that name (kept by name: "siteName").
   */
  public DeviceCell(String pinName, String siteName) {
    this(DbObject.create("DeviceCell").handle());
    record().set("element", pinName == null ? "" : pinName);
    record().set("siteName", siteName == null ? "" : siteName);
  }

  /** The name of the cell's site: its site's name, else the name it was made with. */
  public String getSiteName() {
    DeviceSite site = getSite();
    return (site != null) ? site.getName() : record().getString("siteName");
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceCell");
  }

  /** The place location (the bel on the site) that the cell stands for, or null. */
  public ui.data.device.bel.PlaceLoc getPlaceLoc() {
    return DeviceData.object(record(), "placeLoc", ui.data.device.bel.PlaceLoc::new);
  }

  public DeviceSite getSite() {
    return DeviceData.object(record(), "site", DeviceSite::new);
  }

  public String getElement() {
    return record().getString("element");
  }

  public boolean isLut() {
    return record().getBoolean("lut");
  }

  public int getOrder() {
    return record().getInt("order");
  }

  public DeviceModeperty getDeviceMode() {
    return DeviceData.object(record(), "deviceMode", DeviceModeperty::new);
  }

  public String getSlot() {
    return record().getString("slot");
  }

  public void setSlot(DeviceSlot deviceSlot) {
    DeviceData.set(record(), "slot", deviceSlot);
  }

  public DeviceSite getSiteOfBel() {
    return DeviceData.object(record(), "siteOfBel", DeviceSite::new);
  }

  public boolean isTemporary() {
    return record().getBoolean("temporary");
  }

  public Bel getBel() {
    return DeviceData.object(record(), "bel", Bel::new);
  }

  public BelElement getBelElement() {
    return DeviceData.object(record(), "belElement", BelElement::new);
  }

  public DeviceModes getDeviceModes() {
    return DeviceData.object(record(), "deviceModes", DeviceModes::new);
  }

  public boolean isValid() {
    return record().getBoolean("valid");
  }

  /** The name of the cell's BEL: the one it was given, else its element; a site's cell without either is named by its site. */
  @Override
  public String getBelName() {
    String belName = record().getString("belName");
    if (belName.isEmpty() && getElement().isEmpty() && getSite() != null) {
      return getSite().getName();
    }
    return belName.isEmpty() ? getElement() : belName;
  }

  /** The package pin of the cell's site in the package; null when the site has none. */
  public ui.data.device.pins.DeviceConstraint getPackagePin(ui.data.device.packaging.PackageInfo packageInfo) {
    DeviceSite site = getSite();
    return (site == null || packageInfo == null) ? null : packageInfo.findPin(site.getName());
  }
}
