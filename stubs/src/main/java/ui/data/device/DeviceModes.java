package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.bel.Bel;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.PlaceLocPin;
import ui.data.device.site.SitePin;

/**
 * Stand-in for the native design database: the device modes objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceModes extends NativeObject {

  public DeviceModes(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceModes() {
    this(DbObject.create("DeviceModes").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceModes");
  }

  public Bel getBel(BelElement belElement) {
    return DeviceData.object(record(), DbObject.key("bel", belElement), Bel::new);
  }

  public SitePin find(PlaceLocPin placeLocPin) {
    return DeviceData.object(record(), DbObject.key("find", placeLocPin), SitePin::new);
  }
}
