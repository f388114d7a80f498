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
public class DeviceCell extends NativeObject {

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
    DeviceData.set(record(), "deviceSite", deviceSite);
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public DeviceCell(DeviceSite deviceSite, BelElement belElement) {
    this(DbObject.create("DeviceCell").handle());
    DeviceData.set(record(), "deviceSite", deviceSite);
    DeviceData.set(record(), "belElement", belElement);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceCell");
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

  public String getBelName() {
    return record().getString("belName");
  }
}
