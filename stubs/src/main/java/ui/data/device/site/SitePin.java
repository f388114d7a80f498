package ui.data.device.site;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.part.Part;
import ui.data.device.tile.Tile;
import ui.data.physdb.RouteSolder;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the site pin objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class SitePin extends NativeObject implements DataObject {

  public SitePin(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SitePin() {
    this(DbObject.create("SitePin").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SitePin");
  }

  public Site getSite(Part part) {
    return DeviceData.object(record(), DbObject.key("site", part), Site::new);
  }

  public SiteType getSiteType() {
    return DeviceData.object(record(), "siteType", SiteType::new);
  }

  public int getIndex() {
    return record().getInt("index");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The direction of the pin (kept under "direction": "IN", "OUT", "INOUT"). */
  public String getDirection() {
    return record().getString("direction");
  }

  public int getSpeedIndex() {
    return record().getInt("speedIndex");
  }

  public Site getSite() {
    return DeviceData.object(record(), "site", Site::new);
  }

  public SiteNet getSiteWire() {
    return DeviceData.object(record(), "siteWire", SiteNet::new);
  }

  public RouteSolder getNode() {
    return record().getAs("node", RouteSolder.class);
  }

  public Tile getTile() {
    return DeviceData.object(record(), "tile", Tile::new);
  }

  @Override
  public String toString() {
    return getName();
  }
}
