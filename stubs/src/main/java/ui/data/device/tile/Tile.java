package ui.data.device.tile;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.clock.ClockRegion;
import ui.data.device.model.DeviceResources;
import ui.data.device.site.Site;
import ui.data.device.slr.Slr;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the tile objects of the database. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Tile extends NativeObject implements DataObject {

  public Tile(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Tile() {
    this(DbObject.create("Tile").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Tile");
  }

  public String getName() {
    return record().getString("name");
  }

  public int getTagIndex() {
    return record().getInt("tagIndex");
  }

  public boolean isValid() {
    return record().getBoolean("valid");
  }

  public Site getSite(int index, DeviceResources deviceResources) {
    return DeviceData.object(record(), DbObject.key("site", index, deviceResources), Site::new);
  }

  public WireTable getWireTable() {
    return DeviceData.object(record(), "wireTable", WireTable::new);
  }

  public int getRowIndex() {
    return record().getInt("rowIndex");
  }

  public int getColumnIndex() {
    return record().getInt("columnIndex");
  }

  /** The names of the tile's sites (its list "siteNames"), joined with ", ". */
  public String getSiteNames(DeviceResources deviceResources) {
    return String.join(", ", record().strings("siteNames"));
  }

  /** The clock regions that the tile lies in (its list "clockRegions"). */
  public java.util.ArrayList<ClockRegion> getClockRegions(DeviceResources deviceResources, Object state) {
    return new java.util.ArrayList<>(DeviceData.objects(record(), "clockRegions", ClockRegion::new));
  }

  public boolean isNullTile() {
    return record().getBoolean("nullTile");
  }

  public ClockRegion getClockRegion(DeviceResources deviceResources, Object object) {
    return DeviceData.object(record(), DbObject.key("clockRegion", deviceResources, object), ClockRegion::new);
  }

  public ClockRegion getClockRegion(DeviceResources deviceResources) {
    return DeviceData.object(record(), DbObject.key("clockRegion", deviceResources), ClockRegion::new);
  }

  public Slr getSlr() {
    return DeviceData.object(record(), "slr", Slr::new);
  }

  @Override
  public String toString() {
    return getName();
  }
}
