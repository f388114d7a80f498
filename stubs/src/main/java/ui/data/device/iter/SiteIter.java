package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.site.DeviceSite;

/**
 * Stand-in for the native design database: the site iter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class SiteIter extends NativeObject {

  public SiteIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SiteIter() {
    this(DbObject.create("SiteIter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SiteIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public DeviceSite nextSite() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new DeviceSite(handle);
  }
}
