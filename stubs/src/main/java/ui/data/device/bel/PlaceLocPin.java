package ui.data.device.bel;

import ui.data.bd.Direction;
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

  public Direction getDirection() {
    return DeviceData.constant(record(), "direction", Direction.class);
  }

  public String getCellPin(Object object) {
    return record().getString(DbObject.key("cellPin", object));
  }

  public SiteNet getSiteWire() {
    return DeviceData.object(record(), "siteWire", SiteNet::new);
  }

  public String getName() {
    return record().getString("name");
  }

  public String getPlacedElement() {
    return record().getString("placedElement");
  }

  public DeviceModes getDeviceModes() {
    return DeviceData.object(record(), "deviceModes", DeviceModes::new);
  }

  @Override
  public String toString() {
    return getName();
  }
}
