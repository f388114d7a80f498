package ui.data.device.site;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.tile.Tile;

/**
 * Stand-in for the native design database: the site net objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class SiteNet extends NativeObject {

  public SiteNet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SiteNet() {
    this(DbObject.create("SiteNet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SiteNet");
  }

  public int getIndex() {
    return record().getInt("index");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getDriverPin() {
    return record().getString("driverPin");
  }

  public Site getSite() {
    return DeviceData.object(record(), "site", Site::new);
  }

  public Tile getTile() {
    return DeviceData.object(record(), "tile", Tile::new);
  }

  @Override
  public String toString() {
    return getName();
  }
}
