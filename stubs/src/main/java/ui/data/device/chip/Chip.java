package ui.data.device.chip;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.clock.ClockRegion;
import ui.data.device.info.DeviceInfo;
import ui.data.device.site.Site;

/**
 * Stand-in for the native design database: the chip objects of the database. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Chip extends NativeObject implements ui.data.prefs.DataObject {

  public Chip(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Chip() {
    this(DbObject.create("Chip").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Chip");
  }

  public int getIndex() {
    return record().getInt("index");
  }

  public List<Site> getSites(DeviceInfo deviceInfo) {
    return DeviceData.objects(record(), DbObject.key("sites", deviceInfo), Site::new);
  }

  public List<ClockRegion> getClockRegions(DeviceInfo deviceInfo) {
    return DeviceData.objects(record(), DbObject.key("clockRegions", deviceInfo), ClockRegion::new);
  }
}
