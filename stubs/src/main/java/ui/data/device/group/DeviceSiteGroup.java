package ui.data.device.group;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the device site group objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceSiteGroup extends NativeObject {

  public DeviceSiteGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceSiteGroup() {
    this(DbObject.create("DeviceSiteGroup").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceSiteGroup");
  }

  /** The sites of the group in the part's device. */
  public java.util.List<ui.data.device.site.DeviceSite> getSites(ui.data.device.part.Part part) {
    return DeviceData.objects(record(), "sites", ui.data.device.site.DeviceSite::new);
  }
}
