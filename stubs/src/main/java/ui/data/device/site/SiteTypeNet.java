package ui.data.device.site;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the site type net objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SiteTypeNet extends NativeObject {

  public SiteTypeNet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SiteTypeNet() {
    this(DbObject.create("SiteTypeNet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SiteTypeNet");
  }

  public Site getSite() {
    return DeviceData.object(record(), "site", Site::new);
  }

  public int getIndex() {
    return record().getInt("index");
  }
}
