package ui.data.device.site;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the site record objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SiteRecord extends NativeObject {

  public SiteRecord(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SiteRecord() {
    this(DbObject.create("SiteRecord").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SiteRecord");
  }

  public DeviceSite getSite() {
    return DeviceData.object(record(), "site", DeviceSite::new);
  }
}
