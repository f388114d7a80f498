package ui.data.device.lists;

import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.site.DeviceSite;

/**
 * Stand-in for the native design database: the device site list objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceSiteList extends NativeObject {

  public DeviceSiteList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceSiteList() {
    this(DbObject.create("DeviceSiteList").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public DeviceSiteList(Collection<DeviceSite> collection) {
    this(DbObject.create("DeviceSiteList").handle());
    DeviceData.setAll(record(), "items", collection);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceSiteList");
  }

  /** An iterator over the sites of the list, in their order. */
  public java.util.Iterator<DeviceSite> siteIterator() {
    return DeviceData.objects(record(), "items", DeviceSite::new).iterator();
  }
}
