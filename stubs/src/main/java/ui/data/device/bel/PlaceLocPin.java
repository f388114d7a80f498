package ui.data.device.bel;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.DeviceModes;
import ui.data.device.site.Site;
import ui.data.device.site.SiteNet;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the place loc pin objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PlaceLocPin extends NativeObject implements DataObject {

  public PlaceLocPin(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PlaceLocPin() {
    this(DbObject.create("PlaceLocPin").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public PlaceLocPin(Site site, PlaceLoc placeLoc, BelPin belPin) {
    this(DbObject.create("PlaceLocPin").handle());
    DeviceData.set(record(), "site", site);
    DeviceData.set(record(), "placeLoc", placeLoc);
    DeviceData.set(record(), "belPin", belPin);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlaceLocPin");
  }

  public PlaceLoc getPlaceLoc() {
    return DeviceData.object(record(), "placeLoc", PlaceLoc::new);
  }

  public Site getSite() {
    return DeviceData.object(record(), "site", Site::new);
  }

  public BelPin getBelPin() {
    return DeviceData.object(record(), "belPin", BelPin::new);
  }

  /** The direction of the pin (kept under "direction": "IN", "OUT", "INOUT"). */
  public String getDirection() {
    return record().getString("direction");
  }

  /** The pin of the cell placed on the location that the pin connects to ("cellPin"); null when none. */
  public ui.data.netlist.InstTerm getCellPin(Object placer) {
    return DeviceData.object(record(), "cellPin", ui.data.netlist.InstTerm::new);
  }

  public SiteNet getSiteWire() {
    return DeviceData.object(record(), "siteWire", SiteNet::new);
  }

  public String getName() {
    return record().getString("name");
  }

  /** The pin of the element placed on the location's pin; null when nothing is placed there. */
  public BelElementPin getPlacedElement() {
    return DeviceData.object(record(), "placedElement", BelElementPin::new);
  }

  public DeviceModes getDeviceModes() {
    return DeviceData.object(record(), "deviceModes", DeviceModes::new);
  }

  @Override
  public String toString() {
    return getName();
  }
}
