package ui.data.device.clock;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.model.DeviceResources;
import ui.data.device.site.Site;
import ui.data.device.slr.Slr;
import ui.data.device.tile.Tile;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the clock region objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ClockRegion extends NativeObject implements DataObject {

  public ClockRegion(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ClockRegion() {
    this(DbObject.create("ClockRegion").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClockRegion");
  }

  public int getColumn() {
    return record().getInt("column");
  }

  public int getRow() {
    return record().getInt("row");
  }

  public List<Tile> getTiles(DeviceResources deviceResources) {
    return DeviceData.objects(record(), DbObject.key("tiles", deviceResources), Tile::new);
  }

  public String getName() {
    return record().getString("name");
  }

  public String getLeftX() {
    return record().getString("leftX");
  }

  public String getTopY() {
    return record().getString("topY");
  }

  public String getRightX() {
    return record().getString("rightX");
  }

  public String getBottomY() {
    return record().getString("bottomY");
  }

  public Slr getSlr() {
    return DeviceData.object(record(), "slr", Slr::new);
  }

  public List<Site> getSites() {
    return DeviceData.objects(record(), "sites", Site::new);
  }

  @Override
  public String toString() {
    return getName();
  }
}
